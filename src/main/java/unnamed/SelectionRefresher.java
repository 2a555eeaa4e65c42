/*
 * List selection listener that refreshes the parser list panel's buttons once a selection change
 * settles, skipping the events sent while the selection is still adjusting.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionRefresher
      implements ListSelectionListener
{
   SelectionRefresher(ParserListTable table2, ParserListPanel panel)
   {
      this.refresher = panel;
   }

   public final void valueChanged(ListSelectionEvent e)
   {
      if (!e.getValueIsAdjusting())
         refresher.updateButtons();
   }

   private ParserListPanel refresher;
}
