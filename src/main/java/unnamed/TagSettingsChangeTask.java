/*
 * Runnable that updates the frame's performance mark, then re-parses the pattern panel and
 * refreshes it, in that order.
 */
package unnamed;

final class TagSettingsChangeTask
      implements Runnable
{
   TagSettingsChangeTask(ContentFrame frame, Log4jPatternPanel panel)
   {
      loader = frame;
      this.panel = panel;
   }

   public final void run()
   {
      loader.updatePerformanceMark();
      panel.parseAndUpdate();
      panel.refresh();
   }

   private Log4jPatternPanel   panel;
   private ContentFrame loader;
}
