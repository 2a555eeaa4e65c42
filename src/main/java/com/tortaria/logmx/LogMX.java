package com.tortaria.logmx;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

import unnamed.MainFrame;

/**
 * The application: its directories, and the start.
 */
public final class LogMX {

   /**
    * The directory the program runs from (the one holding its classes), ending with a separator.
    */
   public static String getAppDir() {
      try {
         // The code source is the jar file or the classes directory; for a jar, its parent
         // directory is used.
         File code = new File(LogMX.class.getProtectionDomain().getCodeSource().getLocation().toURI());
         return (code.isDirectory() ? code : code.getParentFile()).getPath() + File.separator;
      } catch (Exception e) {
         // When the location cannot be turned into a file, the current working directory is used.
         return new File("").getAbsolutePath() + File.separator;
      }
   }

   /**
    * The directory of the help pages, ending with a separator.
    */
   public static String getHelpDir() {
      return getAppDir() + "help" + File.separator;
   }

   /**
    * Reads the configuration from the user's configuration directory, then shows the main window,
    * which opens the log files named in args.
    */
   public static void main(final String[] args) throws IOException {
      File configDir = new File(System.getProperty("user.home"), ".logviewer");
      // Does nothing when the directory already exists, so every start can call it.
      configDir.mkdirs();
      // An empty preferences file means the default configuration; empty parser and manager files
      // add no parser or manager to the built-in ones.
      new File(configDir, "logmx.properties").createNewFile();
      new File(configDir, "parsers.properties").createNewFile();
      new File(configDir, "managers.properties").createNewFile();
      AppConfig.loadConfiguration(configDir.getPath() + File.separator);
      // The window is built on the event dispatch thread, after the configuration has been loaded.
      SwingUtilities.invokeLater(() -> new MainFrame(args));
   }
}
