/*
 * Runnable that moves the alerts window's scroll bar to its maximum value, the far end of its
 * range.
 */
package unnamed;

final class ProgressCompleter
      implements Runnable
{
   ProgressCompleter(AlertsWindow panel)
   {
      progress = panel;
   }

   public final void run()
   {
      progress.scrollBar.setValue(progress.scrollBar.getMaximum());
   }
   

   private AlertsWindow progress;
}
