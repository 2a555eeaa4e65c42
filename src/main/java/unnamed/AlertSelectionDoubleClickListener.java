/*
 * Turns a left-button double click into a click of the dialog's edit button, but only while the
 * alert table has a selected row.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AlertSelectionDoubleClickListener extends MouseAdapter {
   private AlertSelectionDialog dialog;

   AlertSelectionDoubleClickListener(AlertSelectionDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void mouseClicked(MouseEvent evt) {
      if (evt.getClickCount() == 2 && evt.getButton() == 1
            && this.dialog.alertTable.getSelectedRow() != -1) {
         this.dialog.editButton.doClick();
      }

   }
}
