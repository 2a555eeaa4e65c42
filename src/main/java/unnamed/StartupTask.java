package unnamed;

import com.tortaria.logmx.AppConfig;

import java.util.Date;

/**
 * Queued by the main frame once it is shown: runs the weekly update check, then opens the files
 * given on the command line.
 */
final class StartupTask implements Runnable
{
   StartupTask(MainFrame f) { this.frame = f; }

   public final void run()
   {
      // The automatic check runs at most once a week, on its own thread and without the
      // "latest version" message.
      if (AppConfig.checkForNewVersion && (AppConfig.lastVersionCheck == null
            || new Date().getTime() - AppConfig.lastVersionCheck.getTime() >= WEEK))
      {
         AppConfig.lastVersionCheck = new Date();
         new Thread(() -> NewVersionChecker.checkForUpdates(false), "LogMX_NewVersionChecker").start();
      }
      // The files are loaded one after the other, like files chosen in the open dialog.
      String[] files = frame.startupFiles;
      if (files != null && files.length != 0)
      {
         OpenOptions options = OpenOptions.defaults();
         options.paths = files;
         frame.startLoad(options);
      }
   }

   private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

   private MainFrame frame;
}
