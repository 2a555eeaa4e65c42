package unnamed;

final class RefreshTask2 implements Runnable
{
  private SftpBrowserPanel holder = null;
  private BrowserDialog    dialog = null;


  RefreshTask2(BrowserDialog browserDialog, SftpBrowserPanel panel)
  {
    dialog = browserDialog;
    holder = panel;
  }


  /**
   * The dialog, its content panel and then the dialog again are updated before the browser
   * refreshes.
   */
  public final void run()
  {
    UiUtils.updateComponent(dialog);
    UiUtils.updateComponent(dialog.contentPanel);
    UiUtils.updateComponent(dialog);

    holder.getBrowser().refresh();
  }
}
