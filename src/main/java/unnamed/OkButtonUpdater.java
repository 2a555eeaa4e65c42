/*
 * Runnable that rechecks the alert editor dialog's OK button each time it runs.
 */
package unnamed;

final class OkButtonUpdater implements Runnable {
   private ProgramAlertEditorDialog owner;

   OkButtonUpdater(ProgramAlertEditorDialog dialog) {
      this.owner = dialog;
   }

   public final void run() {
      this.owner.updateOkButton();
   }
}
