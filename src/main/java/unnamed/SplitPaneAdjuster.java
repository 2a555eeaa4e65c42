/*
 * If the main divider is within 5 px of its start and the log divider is at its maximum, calls
 * setScrolling(false, true); otherwise a log divider under 20 calls setScrolling(true, false).
 * Each run then saves the configuration.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

final class SplitPaneAdjuster implements Runnable
{
  private MainFrame splitter;

  SplitPaneAdjuster(MainFrame f)
  {
    splitter = f;
  }

  public final void run()
  {
    int mainPos = splitter.mainSplit.getDividerLocation();
    int logPos = splitter.logSplit.getDividerLocation();
    int maxLogPos = splitter.logSplit.getMaximumDividerLocation();
    if(mainPos <= 5 && logPos >= maxLogPos)
      splitter.tabBar.setScrolling(false, true);
    else
    {
      if(logPos < 20)
        splitter.tabBar.setScrolling(true, false);
    }
    AppConfig.saveConfiguration();
  }
}
