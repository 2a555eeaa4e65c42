package unnamed;

/**
 * Runnable that calls CalendarPanel.access$100 on the given panel.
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
    CalendarPanel.access$100( this.owner );
  }
}
