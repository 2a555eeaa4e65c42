/*
 * While the mouse drags over the entry table, reports the table's currently selected entries to
 * its callback on every drag event, with false as the second argument.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragSelectionListener
      extends MouseMotionAdapter
{
   DragSelectionListener(EntryTable table)
   {
      owner = table;
   }
   
   public final void mouseDragged(MouseEvent e)
   {
      owner.callback.selectEntries(owner.getSelectedEntries(), false);
   }
   
   private EntryTable owner;
}
