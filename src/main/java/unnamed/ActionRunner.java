package unnamed;

/**
 * Runnable that calls CalendarPanel.showNextMonth on the given panel.
 */
final class ActionRunner implements Runnable
{
  private CalendarPanel owner = null;

  ActionRunner( CalendarPanel owner )
  {
    this.owner = owner;
  }

  public final void run()
  {
    CalendarPanel.showNextMonth( this.owner );
  }
}
