package unnamed;

/**
 * Listener registered on a CalendarPanel.
 */
interface DateChangeListener
{
}
