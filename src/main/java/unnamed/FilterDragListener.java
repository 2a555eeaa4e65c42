/*
 * Mouse-motion listener that asks the managers panel to update its button states on every drag
 * event it receives.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class FilterDragListener extends MouseMotionAdapter
{
   
   private ManagersPanel target = null;

   FilterDragListener(LogTable table, ManagersPanel target)
   {
      super();
      this.target = target;
   }

   @Override
   public final void mouseDragged(MouseEvent e)
   {
      target.updateButtonStates();
   }
   
}
