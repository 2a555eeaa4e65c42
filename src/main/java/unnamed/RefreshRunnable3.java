package unnamed;

final class RefreshRunnable3 implements Runnable {
   private AlertEditorDialog owner;

   RefreshRunnable3(AlertEditorDialog dialog) {
      this.owner = dialog;
   }

   public final void run() {
      AlertEditorDialog.updateOkButtonState(this.owner);
   }
}
