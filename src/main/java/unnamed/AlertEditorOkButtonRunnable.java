/*
 * Runnable that, when run, has the owning alert editor dialog recompute its OK button state
 * through the dialog's static helper.
 */
package unnamed;

final class AlertEditorOkButtonRunnable implements Runnable {
   private AlertEditorDialog owner;

   AlertEditorOkButtonRunnable(AlertEditorDialog dialog) {
      this.owner = dialog;
   }

   public final void run() {
      AlertEditorDialog.updateOkButtonState(this.owner);
   }
}
