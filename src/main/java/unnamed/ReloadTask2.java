package unnamed;

final class ReloadTask2 implements Runnable
{
  private GeneralOptionsPanel hold = null;


  ReloadTask2(GeneralOptionsPanel panel)
  {
    hold = panel;
  }


  /**
   * Rebuilds the held options panel, through the panel's static builder.
   */
  public final void run()
  {
    GeneralOptionsPanel.buildPanel(hold);
  }
}
