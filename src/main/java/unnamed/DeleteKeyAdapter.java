package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DeleteKeyAdapter extends KeyAdapter
{
   DeleteKeyAdapter(SelectionManager m) { owner = m; }

   public void keyPressed(KeyEvent event)
   {
      // Delete works only while a component is selected; the key is consumed, and layout is redone
      // only when the deletion succeeds.
      if (KeyEvent.VK_DELETE == event.getKeyCode() && owner.selectedComponent != null)
      {
         event.consume();
         if (owner.deleteComponent(owner.selectedComponent))
            owner.doLayout();
      }
   }

   private SelectionManager owner;
}
