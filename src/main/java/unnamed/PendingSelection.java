/*
 * Holder pairing a tree node with a row index, starting as null and 0.
 */
package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

final class PendingSelection
{
   PendingSelection(ComponentRoot ll)
   {
   }

   public LevelTreeNode   entry = null;
   public int             row = 0;
}
