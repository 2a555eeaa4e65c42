package unnamed;

/**
 * Runnable that passes the dialog to MailConfigDialog.access$000.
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
      MailConfigDialog.access$000(dialog);
   }

}
