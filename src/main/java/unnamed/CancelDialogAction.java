/*
 * Swing action that cancels a ColumnsDialog: it clears the dialog's confirmed flag before
 * disposing the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelDialogAction extends AbstractAction {
   private ColumnsDialog     dialog;

   CancelDialogAction(ColumnsDialog dialog, String name) {
      super(name);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent evt) {
      this.dialog.confirmed = false;
      this.dialog.dispose();
   }
}
