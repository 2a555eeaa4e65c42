package unnamed;

final class ReloadTask2 implements Runnable
{
  private GeneralOptionsPanel hold = null;


  ReloadTask2(GeneralOptionsPanel panel)
  {
    hold = panel;
  }


  /**
   * Revalidates the default directory field of the held options panel.
   */
  public final void run()
  {
    GeneralOptionsPanel.validateDefaultDir(hold);
  }
}
