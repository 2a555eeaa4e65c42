package unnamed;

/**
 * Runnable that passes the dialog to MailConfigDialog.updateOkButton.
 */
final class DialogRefreshTask implements Runnable
{

   private MailConfigDialog dialog;

   DialogRefreshTask(MailConfigDialog dialog)
   {
      this.dialog = dialog;
   }

   public final void run()
   {
      MailConfigDialog.updateOkButton(dialog);
   }

}
