package unnamed;

final class StartupTask implements Runnable
{
   StartupTask(ProgramAlertEditorDialog d) { this.dialog = d; }

   public final void run()
   {
      // fill fields and show
      dialog.fillFields();
      dialog.showEditor();
   }

   private ProgramAlertEditorDialog dialog;
}
