package unnamed;

final class ReopenTask implements Runnable
{
  private FormatPanel holder = null;


  ReopenTask(FormatPanel panel)
  {
    holder = panel;
  }


  /**
   * Reloads the view of the held format panel.
   */
  public final void run()
  {
    holder.view.reload();
  }
}
