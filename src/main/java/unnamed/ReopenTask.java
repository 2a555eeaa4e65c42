package unnamed;

final class ReopenTask implements Runnable
{
  private FormatPanel holder = null;


  ReopenTask(FormatPanel panel)
  {
    holder = panel;
  }


  /**
   * Rechecks the OK button of the held format panel's dialog.
   */
  public final void run()
  {
    holder.owner.updateOkButton();
  }
}
