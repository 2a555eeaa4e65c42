/*
 * When Delete is pressed while the manager has a selected box, the event is consumed and the box
 * removed; the manager is laid out again only if removal returns true.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DeleteKeyAdapter extends KeyAdapter
{
   DeleteKeyAdapter(SelectionManager m) { owner = m; }

   public void keyPressed(KeyEvent event)
   {
      if (KeyEvent.VK_DELETE == event.getKeyCode() && owner.selectedBox != null)
      {
         event.consume();
         if (owner.removeBox(owner.selectedBox))
            owner.doLayout();
      }
   }

   private SelectionManager owner;
}
