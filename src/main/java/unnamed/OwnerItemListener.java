/*
 * Item listener that makes the activity options panel update its controls whenever an item's
 * selection state changes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class OwnerItemListener implements ItemListener
{

   private ActivityOptionsPanel owner;

   OwnerItemListener(ActivityOptionsPanel owner)
   {
      this.owner = owner;
   }

   public final void itemStateChanged(ItemEvent event)
   {
      owner.updateControls();
   }
   
}
