/*
 * Runnable that revalidates the editor dialog and its card panel, then reloads the rows of the
 * SFTP browser's file list.
 */
package unnamed;

final class SftpBrowserRefreshTask implements Runnable
{
  private SftpBrowserPanel holder = null;
  private LogURLEditorPanel dialog = null;


  SftpBrowserRefreshTask(LogURLEditorPanel browserDialog, SftpBrowserPanel panel)
  {
    dialog = browserDialog;
    holder = panel;
  }


  public final void run()
  {
    // The dialog is revalidated before and after its card panel.
    UiUtils.revalidate(dialog);
    UiUtils.revalidate(dialog.cardPanel);
    UiUtils.revalidate(dialog);

    // The rows are reloaded only after layout has been refreshed.
    holder.getFileList().reloadRows();
  }
}
