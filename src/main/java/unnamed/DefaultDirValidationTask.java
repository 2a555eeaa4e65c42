package unnamed;

/**
 * Wraps the static validation so that it can run as a Runnable.
 */
final class DefaultDirValidationTask implements Runnable
{
  private GeneralOptionsPanel hold = null;


  DefaultDirValidationTask(GeneralOptionsPanel panel)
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
