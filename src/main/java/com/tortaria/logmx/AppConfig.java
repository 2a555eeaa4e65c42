/*
 * Keeps the application's preferences in static fields, fills them from a properties file in
 * loadConfiguration and writes them back in saveConfiguration. loadConfiguration first merges
 * parsers.properties and managers.properties into the JVM system properties. It then reads the
 * preferences file, either <configDir>logmx.properties or the path in the config.file system
 * property, into the private properties object. Next it converts each key to a typed field and
 * builds the list settings (parsers, managers, level overrides, accounts, alerts, filters, table
 * columns) from their string specs, reporting bad specs in error dialogs. saveConfiguration clears
 * that same object, writes every field back as text and stores it to the same path, so it and the
 * recent-file and recent-search methods need loadConfiguration to have run first.
 */
package com.tortaria.logmx;

import com.tortaria.logmx.business.EncodingConfig;
import com.tortaria.logmx.business.EncodingDefaults;
import com.tortaria.logmx.business.LevelGroup;
import com.tortaria.logmx.business.SmtpSettings;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.LevelOverride;
import com.tortaria.logmx.business.CorrelationSettings;
import com.tortaria.logmx.business.LevelColorEntry;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.managers.SCPFileManager;
import com.tortaria.logmx.mgr.managers.SFTPFileManager;
import com.tortaria.logmx.mgr.parsers.LF5LogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jHTMLLogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jXMLLogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlertsWindow;
import unnamed.ProxyChecker;
import unnamed.FilterRule;
import unnamed.ProxySettings;
import unnamed.UserAccount;
import unnamed.LogDateFormat;
import unnamed.TailSize;
import unnamed.LogUtils;
import unnamed.StatisticsSettings;
import unnamed.ParserEntry;
import unnamed.MainFrame;
import unnamed.EntriesTableColumn;
import unnamed.ExportSettings;

/**
 * Declared abstract and holding only static members, so all configuration state is class-wide and
 * shared by every caller.
 */
public abstract class AppConfig {

   /**
    * Set by loadConfiguration and reused by saveConfiguration, so preferences are written back to
    * the file they were read from; null until the first load.
    */
   private static String configFilePath = null;
   /**
    * When a system property of this name is set, its value replaces <configDir>logmx.properties as
    * the preferences file path.
    */
   private static String configFileProperty = "config.file";

   //Properties holding preferences and settings:
   private static Properties defaultProperties = new Properties();
   /**
    * Null until loadConfiguration runs; it is both the source read at load time and the buffer
    * saveConfiguration clears and refills, and getProperties hands out this same object, including
    * any defaults copied into it.
    */
   private static Properties properties = null;
   // keys are names of preferences (e.g. windowBounds, autoExpandPacks, etc.)
   // values are strings describing preference (e.g. window coordinates, true, ...)

   public static Rectangle windowBounds = null;
   /**
    * Holds a java.awt.Frame state constant; loading falls back to Frame.NORMAL when the key is
    * missing.
    */
   public static int windowState = Frame.NORMAL;
   /**
    * The initializers of these fields only hold until loadConfiguration runs, which replaces them
    * with the stored value or with its own default, e.g. 185 and 500 for the split positions.
    */
   public static int leftSplitPos = 0;
   public static int rightSplitPos = 0;
   public static int treeFontSize = 0;
   public static int tableFontSize = 0;
   public static int tableRowHeight = 0;

   /**
    * Overwritten by loadConfiguration, whose getProperty defaults apply to missing keys and can
    * differ from these initializers, e.g. alwaysAutoRefresh starts true here but a missing key
    * loads false.
    */
   public static boolean autoExpandPacks = true;
   public static boolean foldEmptyPacks = true;
   public static boolean sortPacks = true;
   public static boolean entriesCount = true;
   public static boolean showClasses = true;
   public static boolean confirmExit = true;
   public static boolean confirmExitIfSeveralFiles = true;
   public static boolean fileMonitoring = true;
   public static boolean entriesOutline = true;
   public static boolean entriesGradient = true;
   public static boolean showMemStatusPanel = true;
   public static boolean attachMemStatusPanel = true;
   public static boolean autoRefreshLimit = true;
   public static boolean autoRefreshScrollLock = false;
   public static boolean warnForRawText = true;
   public static boolean firstFileLoad = true;
   public static boolean checkForNewVersion = true;
   public static boolean mergedFilesFullPath = true;
   public static boolean alwaysAutoRefresh = true;
   public static boolean reloadJavaParsers = true;

   /**
    * Persisted through dateFormat with day precision only, so the time of day is lost across a
    * save and reload.
    */
   public static Date lastVersionCheck = null;
   public static int currLevel = 1;
   public static int nbMaxLevelsPerGroupInSlider = 1;
   public static int nbLinesToParseBeforeFail = 1;
   public static int cxTimeout = 5;
   /**
    * A missing autoRefreshEntriesLimit key loads as 100000, not this initial 200000.
    */
   public static int autoRefreshEntriesLimit = 200000;
   public static int remoteFileChangeDetectionDelay = 2000;
   /**
    * Stored by enum constant name and read back with TailSize.valueOf, so the stored text must
    * match a constant exactly.
    */
   public static TailSize tailSize = TailSize.SMALL;

   // Lists of saved user data:
   private static List recentFiles = null;
   /**
    * Persisted under the key "recentSearchs", spelled the same way in load and save.
    */
   private static List recentSearches = null;
   /**
    * Unlike the other recent lists this one starts as an empty list, so addRecentFilter works even
    * before loadConfiguration replaces it.
    */
   private static List recentFilters = new ArrayList();
   /**
    * Holds ParserEntry objects, while managers holds manager class names as plain strings taken
    * from the file or from managerClassNames.
    */
   public static List registeredParsers = null;
   public static List managers = null;
   /**
    * After loading, these lists hold LevelOverride, UserAccount, AlertRule and EntriesTableColumn
    * objects respectively; specs that fail to parse are left out.
    */
   public static List redirections = null;
   public static List userAccounts = null;
   public static List alerts = null;
   public static List entriesTableColumns = null;

   /**
    * Replaced at load time by the map ConfigValues.parseMap builds from the lastManagersURL key.
    */
   public static Map lastManagersURL = new HashMap();
   public static OpenFileAction openFileAction = OpenFileAction.ASK;

   public static boolean findFieldID = true;
   public static boolean findFieldDate = true;
   public static boolean findFieldThread = true;
   public static boolean findFieldClass = true;
   public static boolean findFieldLevel = true;
   public static boolean findFieldText = true;
   public static boolean findOptionCaseSensitive = true;
   public static boolean findOptionWrap = true;
   public static boolean findOptionRegexp = true;
   public static boolean interlacedMerge = true;
   public static boolean useCustomDateFormat = false;

   /**
    * A SimpleDateFormat pattern; loadConfiguration hands it to LogDateFormat as its last step.
    */
   public static String customDateFormat = "d MMM yy HH:mm:ss.SSS";
   public static int findOptionResultDisplayMode = 0;

   /**
    * After a load that reaches the proxy step this is never null: a missing or unparsable value
    * falls back to ProxyChecker.createDefaultFilter.
    */
   public static ProxySettings proxySettings = null;

   public static String defaultOpenDir = "";
   public static String lastSearchInEntryMsg = "";
   public static int nbMaxAlertsInPeriod = 1;
   public static int alertsPeriodLength = 10000;

   /**
    * Like proxySettings, replaced by a fresh SmtpSettings when the stored value is missing or has
    * the wrong field count.
    */
   public static SmtpSettings smtpSettings = null;

   /**
    * Can be null after loading: a stored value that is not two comma-separated integers leaves it
    * null, while a missing key gives CorrelationSettings(500L, 0).
    */
   public static CorrelationSettings correlationSettings = null;
   public static EncodingConfig encodingSettings = null;
   public static ExportSettings exportSettings = null;
   public static StatisticsSettings statsSettings = null;

   public static boolean mailDebug = false;

   /**
    * Only assigned when the key exists, and only saved when the alerts window has been created.
    */
   public static Rectangle alertsWindowBounds = null;

   /**
    * Shared yyyy/MM/dd formatter used to write and parse lastVersionCheck.
    */
   private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

   /**
    * Each row is {display name, parser class name}; used only when the stored parser list is
    * empty, the class name going to ParserEntry.parseSpec and the display name set on the created
    * parser afterwards.
    */
   private final static String [][] defaultParsers = {
      {"Log Factor 5 format parser",      LF5LogFileParser.class.getName()},
      {"Log4j HTML format parser",        Log4jHTMLLogFileParser.class.getName()},
      {"Log4j XML format parser",         Log4jXMLLogFileParser.class.getName()}
   };

   /**
    * The four manager class names copied into managers when the stored list is empty; the last one
    * is a string literal rather than a class reference, so the compiler does not check that the
    * class exists.
    */
   public static final String [] managerClassNames = {
      LocalFileManager.class.getName(),
      SCPFileManager.class.getName(),
      SFTPFileManager.class.getName(),
      "sample.manager.SampleHTTPManager"
   };

   static {

      // Each level.N key maps a slider group number to comma-separated level names; these defaults
      // are copied into properties only when the file has no level.1.
      defaultProperties.put("level.5", "ERROR,SEVERE,STACK,FATAL");
      defaultProperties.put("level.4", "WARN,WARNING");
      defaultProperties.put("level.3", "INFO");
      defaultProperties.put("level.2", "FINE");
      defaultProperties.put("level.1", "DEBUG,FINEST");

      // Colors are written as "[r,g,b]" for ConfigValues.parseColor; they are copied together with
      // the level groups, so a file without level.1 also gets these colors.
      defaultProperties.put("level.color.ERROR", "[255,0,0]");
      defaultProperties.put("level.color.SEVERE", "[255,0,0]");
      defaultProperties.put("level.color.STACK", "[179,46,46]");
      defaultProperties.put("level.color.FATAL", "[255,0,0]");

      defaultProperties.put("level.color.WARN", "[244,184,0]");
      defaultProperties.put("level.color.WARNING", "[244,184,0]");

      defaultProperties.put("level.color.INFO", "[129,201,165]");

      defaultProperties.put("level.color.FINE", "[192,240,192]");

      defaultProperties.put("level.color.DEBUG", "[233,251,233]");
      defaultProperties.put("level.color.FINEST", "[233,251,233]");
   }

   // Load properties into the properties arg
   private static final void loadProperties (
         String propertiesURL, Properties properties) throws Exception {
      // Open
      FileInputStream fis = new FileInputStream(propertiesURL);
      // Load
      properties.load(fis);
      fis.close();
   }

   /**
    * configDir is joined to file names with plain concatenation, so it must end with a path
    * separator, e.g. "conf/" gives "conf/logmx.properties".
    */
   public static void loadConfiguration(String configDir) {
      String configFileOverride = null;

      // First: load the file: <configDir>/parsers.properties into the system properties
      try{
        // A missing or unreadable file only prints a stack trace and loading goes on; the loaded
        // keys land in the JVM-wide system properties, visible to every System.getProperty call.
        AppConfig.loadProperties(configDir + "parsers.properties", System.getProperties());
      }catch(Exception ex) {
         ex.printStackTrace();
      }

      // Then: load the file: <configDir>/managers.properties into the system properties
      try{
        AppConfig.loadProperties(configDir + "managers.properties", System.getProperties());
      }catch(Exception ex) {
         ex.printStackTrace();
      }

      // Check whether the config file is overridden by a custom path
      // (specified by a System property):
      if (( configFileOverride = System.getProperty(configFileProperty))==null)
         configFilePath = configDir + "logmx.properties";
      else
         configFilePath = configFileOverride;

      // Now, load the configuration file into the preferences properties.
      properties = new Properties();
      // If the preferences file cannot be read, properties stays empty, so every getProperty below
      // returns its default and the level groups come from defaultProperties.
      try {
   	  loadProperties(configFilePath, properties);

	  // Add the build ID to be able to export it at save time:
	  properties.put("buildID", "20090618@115845");
      } catch(Exception e) {
        // Only a warning: the method carries on and builds the whole configuration from defaults.
        XtToolkit.dialogWarning(
           "Unable to read configuration file \"" + configFilePath + "\":"
           + "\n" + e.getMessage() + "\n\n"
           + " => Using default configuration.",
           MainFrame.getInstance());
      }

      // Everything from here runs in one try block: the first exception (a non-numeric integer, an
      // unknown enum name, a bad alert byte) skips all remaining reads, so later fields keep their
      // previous values and LogDateFormat is not updated.
      try {

         List filterSpecs = null;
         List parsers = null;
         List redirectionSpecs = null;
         List userAccountSpecs = null;
         List alertSpecs = null;
         List columnSpecs = null;
         Pattern pat = null;
         Matcher matcher = null;
         String key = null;
         String s = null;
         Color clr = null;
         String errMsg = null;

         // -------------------------------------
         // Read in all simple values
         // -------------------------------------
         windowBounds = ConfigValues.parseRectangle(properties.getProperty("windowBounds"), false);
         // Integer.parseInt throws NumberFormatException on a non-numeric stored value, which
         // jumps to the catch at the end of the method.
         windowState = Integer.parseInt(properties.getProperty("windowState", Integer.toString(Frame.NORMAL)));
         leftSplitPos = Integer.parseInt(properties.getProperty("leftSplitPos", "185"));
         rightSplitPos = Integer.parseInt(properties.getProperty("rightSplitPos", "500"));

         treeFontSize = Integer.parseInt(properties.getProperty("treeFontSize", "11"));
         tableFontSize = Integer.parseInt(properties.getProperty("tableFontSize", "10"));
         tableRowHeight = Integer.parseInt(properties.getProperty("tableRowHeight", "2"));
         nbLinesToParseBeforeFail = Integer.parseInt(properties.getProperty("nbLinesToParseBeforeFail", "50"));
         cxTimeout = Integer.parseInt(properties.getProperty("cxTimeout", "5"));
         // Boolean.valueOf gives true only for "true" in any case; any other text, e.g. "yes" or
         // "1", loads as false.
         sortPacks = Boolean.valueOf(properties.getProperty("sortPacks", "true")).booleanValue();
         foldEmptyPacks = Boolean.valueOf(properties.getProperty("foldEmptyPacks", "true")).booleanValue();
         entriesCount = Boolean.valueOf(properties.getProperty("entriesCount", "true")).booleanValue();
         showClasses = Boolean.valueOf(properties.getProperty("showClasses", "true")).booleanValue();
         autoExpandPacks = Boolean.valueOf(properties.getProperty("autoExpandPacks", "true")).booleanValue();
         confirmExit = Boolean.valueOf(properties.getProperty("confirmExit", "true")).booleanValue();
         confirmExitIfSeveralFiles = Boolean.valueOf(properties.getProperty("confirmExitIfSeveralFiles", "true")).booleanValue();
         fileMonitoring = Boolean.valueOf(properties.getProperty("fileMonitoring", "true")).booleanValue();
         entriesOutline = Boolean.valueOf(properties.getProperty("entriesOutline", "true")).booleanValue();
         entriesGradient = Boolean.valueOf(properties.getProperty("entriesGradient", "true")).booleanValue();

         // OpenFileAction.valueOf needs an exact constant name; an unknown name throws
         // IllegalArgumentException and ends loading at this point.
         openFileAction = OpenFileAction.valueOf(properties.getProperty("openFileAction", OpenFileAction.ASK.toString()));

         // Find options:
         findFieldID = Boolean.valueOf(properties.getProperty("findFieldID", "false")).booleanValue();
         findFieldDate = Boolean.valueOf(properties.getProperty("findFieldDate", "false")).booleanValue();
         findFieldThread = Boolean.valueOf(properties.getProperty("findFieldThread", "false")).booleanValue();
         findFieldClass = Boolean.valueOf(properties.getProperty("findFieldClass", "true")).booleanValue();
         findFieldLevel = Boolean.valueOf(properties.getProperty("findFieldLevel", "false")).booleanValue();
         findFieldText = Boolean.valueOf(properties.getProperty("findFieldText", "true")).booleanValue();
         findOptionCaseSensitive = Boolean.valueOf(properties.getProperty("findOptionCaseSensitive", "false")).booleanValue();
         findOptionWrap = Boolean.valueOf(properties.getProperty("findOptionWrap", "false")).booleanValue();
         findOptionRegexp = Boolean.valueOf(properties.getProperty("findOptionRegexp", "false")).booleanValue();
         findOptionResultDisplayMode = Integer.parseInt(properties.getProperty("findOptionResultDisplayMode", "0"));

         currLevel = Integer.parseInt(properties.getProperty("currLevel", "1"));
         nbMaxLevelsPerGroupInSlider = Integer.parseInt(properties.getProperty("nbMaxLevelsPerGroupInSlider", "2"));

         // ---------------------------------------
         // Read in all lists:
         // ---------------------------------------
         recentFiles = ConfigValues.parseList(properties.getProperty("recentFiles"));
         // Read from the key "recentSearchs", matching the key saveConfiguration writes.
         recentSearches = ConfigValues.parseList(properties.getProperty("recentSearchs"));
         // Kept as raw spec strings here; they become FilterRule objects further down, after the
         // alerts.
         filterSpecs = ConfigValues.parseList(properties.getProperty("recentFilters"));
         parsers = ConfigValues.parseList(properties.getProperty("registeredParsers"));
         // Assigned straight to the public field as strings; no class name is checked here.
         managers = ConfigValues.parseList(properties.getProperty("managers"));
         redirectionSpecs = ConfigValues.parseList(properties.getProperty("redirections"));
         userAccountSpecs = ConfigValues.parseList(properties.getProperty("userAccounts"));
         alertSpecs = ConfigValues.parseList(properties.getProperty("alerts"));
         columnSpecs = ConfigValues.parseList(properties.getProperty("entriesTableColumns"));
         lastManagersURL = ConfigValues.parseMap(properties.getProperty("lastManagersURL"));
         defaultOpenDir = properties.getProperty("defaultOpenDir", "");
         lastSearchInEntryMsg = properties.getProperty("lastSearchInEntryMsg", "");

         showMemStatusPanel = Boolean.valueOf(properties.getProperty("showMemStatusPanel", "true")).booleanValue();
         attachMemStatusPanel = Boolean.valueOf(properties.getProperty("attachMemStatusPanel", "true")).booleanValue();
         autoRefreshLimit = Boolean.valueOf(properties.getProperty("autoRefreshLimit", "true")).booleanValue();
         autoRefreshScrollLock = Boolean.valueOf(properties.getProperty("autoRefreshScrollLock", "false")).booleanValue();
         warnForRawText = Boolean.valueOf(properties.getProperty("warnForRawText", "true")).booleanValue();
         mailDebug = Boolean.valueOf(properties.getProperty("mailDebug", "false")).booleanValue();
         firstFileLoad = Boolean.valueOf(properties.getProperty("firstFileLoad", "true")).booleanValue();
         checkForNewVersion = Boolean.valueOf(properties.getProperty("checkForNewVersion", "true")).booleanValue();
         mergedFilesFullPath = Boolean.valueOf(properties.getProperty("mergedFilesFullPath", "true")).booleanValue();
         alwaysAutoRefresh = Boolean.valueOf(properties.getProperty("alwaysAutoRefresh", "false")).booleanValue();
         reloadJavaParsers = Boolean.valueOf(properties.getProperty("reloadJavaParsers", "true")).booleanValue();
         interlacedMerge = Boolean.valueOf(properties.getProperty("interlacedMerge", "true")).booleanValue();
         useCustomDateFormat = Boolean.valueOf(properties.getProperty("useCustomDateFormat", "false")).booleanValue();
         customDateFormat = properties.getProperty("customDateFormat", "d MMM yy HH:mm:ss.SSS");
         // A missing key gives 100000, not the field initializer of 200000.
         autoRefreshEntriesLimit = Integer.parseInt(properties.getProperty("autoRefreshEntriesLimit", "100000"));
         remoteFileChangeDetectionDelay = Integer.parseInt(properties.getProperty("remoteFileChangeDetectionDelay", "2000"));
         tailSize = TailSize.valueOf(properties.getProperty("tailSize", TailSize.SMALL.toString()));
         alertsPeriodLength = Integer.parseInt(properties.getProperty("alertsPeriodLength", "10000"));
         nbMaxAlertsInPeriod = Integer.parseInt(properties.getProperty("nbMaxAlertsInPeriod", "1"));

         // Get the LogMX version used to write the config file=> lastLogMXversion
         String lastLogMXVersion = properties.getProperty("lastLogMXVersion");

         // Last version check date
         String lastVersionCheckDate = properties.getProperty("lastVersionCheck");
         // A missing date counts as today; the "N/A" that saveConfiguration writes for a null date
         // fails to parse below and also becomes today.
         if (lastVersionCheckDate == null) {
            // No check date yet => today
            lastVersionCheck = new Date();
         } else {
            // Format check date (parsing error => set it to today)
            try {
               // DateFormat.parse reads from the start of the text and ignores anything after a
               // full match.
               lastVersionCheck = dateFormat.parse(lastVersionCheckDate);
            } catch (Exception e) {
               lastVersionCheck = new Date();
            }
         }

         // ---------------------------------------
         // Parse parsers from config file
         // ---------------------------------------
         if (parsers.isEmpty()) {
            // The built-in parsers are used only when the stored list is empty; a stored list
            // whose specs are all invalid leaves registeredParsers empty instead.
            registeredParsers = new ArrayList(defaultParsers.length);
            for (int i = 0; i < defaultParsers.length; i++) {
               String[] parserEntry = defaultParsers[i];
               // The spec passed here is just the class name from column 1; the display name from
               // column 0 is applied to the created parser.
               ParserEntry entry = ParserEntry.parseSpec(parserEntry[1]);
               entry.parser.setName(parserEntry[0]);
               registeredParsers.add(entry);
            }
         } else {
            registeredParsers = new ArrayList(parsers.size());

            for (Iterator parserCfgE = parsers.iterator(); parserCfgE.hasNext(); ) {
               String parserSpec = (String) parserCfgE.next();
               // A spec that parseSpec rejects returns null and is dropped without a dialog,
               // unlike the other lists below.
               ParserEntry entry = ParserEntry.parseSpec(parserSpec);

               if (entry != null) {
                  registeredParsers.add(entry);
               }
            }
         }

         // ---------------------------------------
         // Parse peer managers from config file (if any)
         // ---------------------------------------
         if (managers.isEmpty()) {
            // Filled with all four managerClassNames entries in array order.
            managers = new ArrayList(managerClassNames.length);
            for (int i = 0; i < managerClassNames.length; i++)
               managers.add(managerClassNames[i]);
         }

         // ---------------------------------------
         // Read in log levels (slider groups)
         // ---------------------------------------
         for (int i = 1; true; i++) {
            // Groups are read from level.1 upward until the first missing number, so with level.1
            // and level.3 but no level.2 only group 1 is registered.
            key = "level." + i;
            s = properties.getProperty(key);

            if (s == null) {
               // With no level.1, putAll copies every default into properties and overwrites any
               // existing level.N and level.color keys; the loop then runs through the default
               // groups 2 to 5 and goes past 5 only if the file itself defines level.6 onward.
               if (i == 1) {
                  // No level definitions exist:
                  // => set default level definitions ! (see in static code)
                  properties.putAll(defaultProperties);
                  s = properties.getProperty(key);
               } else {
                  // No more levels.
                  break;
               }
            }

            // Registers the comma-separated names in s under slider group i.
            LogLevels.registerLevels(s, i);
         }

         // ---------------------------------------
         // Read in level colors
         // ----------------------------------------
         pat = Pattern.compile("^level.color.(.+)$");

         // Scans every key, so each level.color entry is applied, including defaults copied in by
         // the level loop just above; group 1 is the text after the prefix, e.g.
         // "level.color.WARN" gives WARN, and colors that parseColor returns null for are skipped.
         for (final Iterator iter = AppConfig.properties.entrySet().iterator(); iter.hasNext(); ) {
            Entry entry = (Entry) iter.next();
            key = entry.getKey().toString();
            matcher = pat.matcher(key);
            if (matcher.matches()) {
               String level = matcher.group(1);
               if ((clr = ConfigValues.parseColor((String) entry.getValue(), level)) != null) {
                  LogLevels.setLevelColor(level,clr);
               }
            }
         } // for

         // ---------------------------------------
         // Parse redirections from config file
         // ---------------------------------------
         redirections = new ArrayList(redirectionSpecs.size());
         // Each spec is four fields split on "/:/": a flag, where "1" means regex and anything
         // else means literal, then the three LevelOverride arguments, e.g. "0/:/a/:/b/:/c" gives
         // LevelOverride("a", "b", "c", false); any other field count leaves entry null.
         for (final Iterator iter = redirectionSpecs.iterator(); iter.hasNext(); ) {
            String redirSpec = (String) iter.next();
            LevelOverride entry = null;
            String[] parts = redirSpec.split("/:/");
            boolean isRegExp = false;

            if (parts.length == 4) {
               if (parts[0].equals("1")) {
                  isRegExp = true;
               }

               if ((entry = new LevelOverride(parts[1], parts[2], parts[3], isRegExp)) != null) {
                  redirections.add(entry);
               }
            }

            // Reports the bad spec in a dialog and moves on to the next one, leaving it out of
            // redirections.
            if (entry == null) {
               errMsg = "Invalid level redirection found in configuration "
                  + "file \"" + configFilePath  + "\" (ignoring it): "
                  + redirSpec;

               XtToolkit.dialogError(errMsg, MainFrame.getInstance());
            }
         } // for

         // Runs only after the level groups, colors and redirections have all been registered.
         LogLevels.ensureNoLevel();

         // ---------------------------------------
         // Parse user accounts from config file
         // ---------------------------------------
         userAccounts = new ArrayList(userAccountSpecs.size());
         // A line UserAccount.parse rejects is reported with the expected syntax and left out of
         // userAccounts.
         for (final Iterator iter = userAccountSpecs.iterator(); iter.hasNext(); ) {
            String accLine = (String) iter.next();
            UserAccount acc = UserAccount.parse(accLine);

            if (acc == null) {
               errMsg = "Invalid user account \"" + accLine + "\" found in "
                  + "configuration file \"" + configFilePath + "\", valid "
                  + "syntax is \"user@host:protocol[encrypted-password]\"";

               XtToolkit.dialogError(errMsg, MainFrame.getInstance());
            } else {
               userAccounts.add(acc);
            }
         } // for

         // ------------------------------------
         // Parse proxy settings from config file
         // ------------------------------------
         String ps = properties.getProperty("proxySettings");
         // The key is parsed only when present; a parse failure shows the expected syntax, and
         // both the missing and the failed case reach the default below.
         if ((ps != null)) {
            proxySettings = ProxySettings.parse(ps);
            if (proxySettings == null) {
               errMsg = "Invalid proxy settings \"" + ps + "\" found in "
                  + "configuration file \"" + configFilePath + "\", valid "
                  + "syntax is \"(true|false),host:port/"
                  + "(true|false),login[encrypted-passwd],"
                  + "(true|false),nonProxyHosts\"";

               XtToolkit.dialogError(errMsg, MainFrame.getInstance());
            }
         }

         if (proxySettings == null) {
            proxySettings = ProxyChecker.createDefaultFilter();
         }

         // ------------------------------------
         // Parse SMTP settings from config file
         // ------------------------------------
         s = properties.getProperty("smtpSettings");
         // The value is split on "/:/" and must give exactly 8 fields; fields 0 to 6 map in order
         // to host, sender, port, SSL flag, auth flag, login and password.
         if ((s != null)) {
            // Expected: 8 fields separated by "/:/"
            String[] parts = s.split("/:/");
            SmtpSettings smtp = null;

            if (parts.length == 8) {
               smtp = new SmtpSettings();
               smtp.host = parts[0];
               smtp.sender = parts[1];
               // new Integer throws NumberFormatException on a non-numeric port, which ends
               // loading; the two Boolean fields load as false for any text other than "true".
               smtp.port = new Integer(parts[2]);
               smtp.useSsl = new Boolean(parts[3]);
               smtp.useAuth = new Boolean(parts[4]);
               smtp.login = parts[5];
               smtp.password = parts[6];
            }
            // A wrong field count leaves smtp null, which raises the dialog and then the empty
            // SmtpSettings default below.
            smtpSettings = smtp;
            if (smtpSettings == null)
               XtToolkit.dialogError(
                  "Invalid SMTP settings \"" + s + "\" found in configuration file \""
                  + configFilePath + "\"",
                  MainFrame.getInstance());
         }
         if (smtpSettings == null) {
            smtpSettings = new SmtpSettings();
         }

         // ------------------------------------
         // Parse log alerts from config file
         // ------------------------------------
         s = null;
         // Each alert spec is split again by ConfigValues.parseList and must give 12 fields: name,
         // any-entry flag, filter, action flags, three program settings, then to, cc, bcc, subject
         // and message.
         alerts = new ArrayList(alertSpecs.size());
         for (final Iterator iter = alertSpecs.iterator(); iter.hasNext(); ) {
            String alertSpec = (String) iter.next();
            List fields = ConfigValues.parseList(alertSpec);
            AlertRule rule = null;

            // Expected: 12 fields, and a valid filter
            if (fields.size() == 12) {
               rule = new AlertRule();
               rule.name = (String) fields.get(0);
               rule.onAnyEntry = new Boolean((String) fields.get(1));
               rule.conditions = FilterRule.parse((String) fields.get(2));
               // new Byte throws on text outside -128..127 or on non-numbers, ending the whole
               // load instead of skipping this alert.
               rule.actionFlags = new Byte((String) fields.get(3));
               rule.programSettings.first = (String) fields.get(4);
               rule.programSettings.second = (String) fields.get(5);
               rule.programSettings.third = (String) fields.get(6);
               rule.mailSettings.to = (String) fields.get(7);
               rule.mailSettings.cc = (String) fields.get(8);
               rule.mailSettings.bcc = (String) fields.get(9);
               rule.mailSettings.subject = (String) fields.get(10);
               rule.mailSettings.message = (String) fields.get(11);
               // An alert whose filter FilterRule.parse rejects is discarded even when it has all
               // 12 fields.
               if (rule.conditions == null) {
                  rule = null;
               }
            }

            if (rule == null)
               XtToolkit.dialogError(
                  "Invalid alert \"" + alertSpec + "\" found in configuration file \""
                  + configFilePath + "\"",
                  MainFrame.getInstance());
            else
               alerts.add(rule);
         } // for

         // ---------------------------------------
         // Read in correlation settings
         // ---------------------------------------
         s = properties.getProperty("correlationSettings");
         if ((s != null)) {
            // Expects two non-negative integers, e.g. "500,0" gives offset 500 and index 0; a
            // value such as "500" alone fails the match and leaves correlationSettings null.
            Pattern correlPat = Pattern.compile("^(\\d+),(\\d+)$");
            Matcher correlPatMatcher = correlPat.matcher(s);
            CorrelationSettings cfg = null;

            if (correlPatMatcher.matches()) {
               cfg = new CorrelationSettings();
               cfg.offset = new Integer(
                  correlPatMatcher.group(1)).intValue();
               cfg.index = new Integer(correlPatMatcher.group(2));
            }
            correlationSettings = cfg;
         } else {
            correlationSettings = new CorrelationSettings(500L, 0);
         }

         // ---------------------------------------
         // Read in encoding settings
         // ---------------------------------------
         s = properties.getProperty("encodingSettings");
         if ((s != null)) {
            // The result of EncodingConfig.parse is stored as returned; only a missing key gets a
            // new config with EncodingDefaults.DEFAULT_ENCODING.
            encodingSettings = EncodingConfig.parse(s);
         } else {
            encodingSettings = new EncodingConfig();
            encodingSettings.encoding = EncodingDefaults.DEFAULT_ENCODING;
         }

         // ---------------------------------------
         // Read in export settings
         // ---------------------------------------
         s = properties.getProperty("exportSettings");
         if ((s != null)) {
            // A missing key takes ExportSettings.getDefault(), and statistics below follow the
            // same missing-key rule.
            exportSettings = ExportSettings.parse(s);
         } else {
            exportSettings = ExportSettings.getDefault();
         }

         // ---------------------------------------
         // Read in statistics settings
         // ---------------------------------------
         s = properties.getProperty("statsSettings");
         if ((s != null)) {
            statsSettings = StatisticsSettings.fromString(s);
         } else {
            statsSettings = StatisticsSettings.getDefaults();
         }

         // ---------------------------------------
         // Read in alert window bounds
         // ---------------------------------------
         s = properties.getProperty("alertsWindowBounds");
         // When the key is absent, alertsWindowBounds keeps whatever value it already had.
         if ((s != null)) {
            alertsWindowBounds = ConfigValues.parseRectangle(s, false);
         }

         // ---------------------------------------
         // Parse log filters from config file
         // ---------------------------------------
         s = null;
         // Each stored filter is parsed into a FilterRule; rejected specs are reported and left
         // out of recentFilters.
         recentFilters = new ArrayList(filterSpecs.size());
         for (final Iterator iter = filterSpecs.iterator(); iter.hasNext(); ) {
            String filterSpec = (String) iter.next();
            FilterRule rule = FilterRule.parse(filterSpec);
            if (rule == null)
               XtToolkit.dialogError(
                  "Invalid filter \"" + filterSpec + "\" found in configuration file \""
                  + configFilePath + "\"",
                  MainFrame.getInstance());
            else
               recentFilters.add(rule);
         } // for

         // ---------------------------------------
         // Read in EntriesTable's columns
         // ---------------------------------------
         entriesTableColumns = new ArrayList(columnSpecs.size());
         for (final Iterator iter = columnSpecs.iterator(); iter.hasNext(); ) {
            String colSpec = (String) iter.next();
            EntriesTableColumn col = EntriesTableColumn.parse(colSpec);
            if (col != null) {
               entriesTableColumns.add(col);
            } else {
               errMsg
                  = "Invalid EntriesTableColumn \"" + colSpec + "\" found in "
                  + "configuration file \"" + configFilePath  + "\"";

               XtToolkit.dialogError(errMsg, MainFrame.getInstance());
            }
         } // for

         // A missing key or a list whose specs were all rejected falls back to
         // EntriesTableColumn.defaultColumns().
         if (entriesTableColumns.isEmpty()) {
            entriesTableColumns = EntriesTableColumn.defaultColumns();
         }

         // Applied last, so it only runs when every earlier step finished without an exception.
         LogDateFormat.setDateFormat(customDateFormat);
      } catch (Exception e) {
         e.printStackTrace();
         XtToolkit.dialogError("Error while reading config file "
            + "\"" + configFilePath + "\":\n\n"
            + LogUtils.describeThrowable(e), null);
      }
   } // loadConfiguration

   /**
    * Needs loadConfiguration to have created properties; clearing it first drops every key not
    * rewritten below, such as the buildID added at load time or level groups that no longer exist.
    */
   public static void saveConfiguration() {
      properties.clear();
      String s = null;
      List lvlsGroups = null;
      LevelGroup levelGroup = null;

      // Last LogMX version used to write config file
      properties.setProperty("lastLogMXVersion", "" + ConfigValues.parseVersion("v1.3.3"));
      //
      properties.setProperty("windowBounds", ConfigValues.formatRectangle(windowBounds));
      // Concatenating with "" writes Java's string form: "true"/"false" for flags, decimal digits
      // for ints, constant names for enums, and toString for the settings objects whose text the
      // load step parses back.
      properties.setProperty("windowState", "" + windowState);
      properties.setProperty("leftSplitPos", "" + leftSplitPos);
      properties.setProperty("rightSplitPos", "" + rightSplitPos);
      properties.setProperty("treeFontSize", "" + treeFontSize);
      properties.setProperty("tableFontSize", "" + tableFontSize);
      properties.setProperty("tableRowHeight", "" + tableRowHeight);
      properties.setProperty("sortPacks", "" + sortPacks);
      properties.setProperty("foldEmptyPacks", "" + foldEmptyPacks);
      properties.setProperty("autoExpandPacks", "" + autoExpandPacks);
      properties.setProperty("confirmExit", "" + confirmExit);
      properties.setProperty("confirmExitIfSeveralFiles", "" + confirmExitIfSeveralFiles);
      properties.setProperty("fileMonitoring", "" + fileMonitoring);
      properties.setProperty("entriesOutline", "" + entriesOutline);
      properties.setProperty("entriesGradient", "" + entriesGradient);
      properties.setProperty("entriesCount", "" + entriesCount);
      properties.setProperty("showClasses", "" + showClasses);
      properties.setProperty("nbLinesToParseBeforeFail", "" + nbLinesToParseBeforeFail);
      properties.setProperty("cxTimeout", "" + cxTimeout);

      properties.setProperty("openFileAction", "" + openFileAction);
      properties.setProperty("findFieldID", "" + findFieldID);
      properties.setProperty("findFieldDate", "" + findFieldDate);
      properties.setProperty("findFieldThread", "" + findFieldThread);
      properties.setProperty("findFieldClass", "" + findFieldClass);
      properties.setProperty("findFieldLevel", "" + findFieldLevel);
      properties.setProperty("findFieldText", "" + findFieldText);
      properties.setProperty("findOptionCaseSensitive", "" + findOptionCaseSensitive);
      properties.setProperty("findOptionWrap", "" + findOptionWrap);
      properties.setProperty("findOptionRegexp", "" + findOptionRegexp);
      properties.setProperty("findOptionResultDisplayMode", "" + findOptionResultDisplayMode);

      properties.setProperty("currLevel", "" + currLevel);
      properties.setProperty("nbMaxLevelsPerGroupInSlider", "" + nbMaxLevelsPerGroupInSlider);

      // Written under the same keys loadConfiguration reads with ConfigValues.parseList.
      properties.setProperty("recentFiles", ConfigValues.formatList(recentFiles));
      properties.setProperty("recentSearchs", ConfigValues.formatList(recentSearches));
      properties.setProperty("recentFilters", ConfigValues.formatList(recentFilters));
      properties.setProperty("registeredParsers", ConfigValues.formatList(registeredParsers));
      properties.setProperty("managers", ConfigValues.formatList(managers));
      properties.setProperty("redirections", ConfigValues.formatList(redirections));
      properties.setProperty("userAccounts", ConfigValues.formatList(userAccounts));
      properties.setProperty("alerts", ConfigValues.formatList(alerts));
      properties.setProperty("entriesTableColumns", ConfigValues.formatList(entriesTableColumns));
      properties.setProperty("proxySettings", "" + proxySettings);
      properties.setProperty("lastManagersURL", ConfigValues.formatMap(lastManagersURL));
      properties.setProperty("defaultOpenDir", defaultOpenDir);
      properties.setProperty("lastSearchInEntryMsg", lastSearchInEntryMsg);

      properties.setProperty("showMemStatusPanel", "" + showMemStatusPanel);
      properties.setProperty("attachMemStatusPanel", "" + attachMemStatusPanel);
      properties.setProperty("autoRefreshLimit", "" + autoRefreshLimit);
      properties.setProperty("autoRefreshScrollLock", "" + autoRefreshScrollLock);
      properties.setProperty("autoRefreshEntriesLimit", "" + autoRefreshEntriesLimit);
      properties.setProperty("remoteFileChangeDetectionDelay", "" + remoteFileChangeDetectionDelay);
      properties.setProperty("warnForRawText", "" + warnForRawText);
      properties.setProperty("firstFileLoad", "" + firstFileLoad);
      properties.setProperty("checkForNewVersion", "" + checkForNewVersion);
      properties.setProperty("mergedFilesFullPath", "" + mergedFilesFullPath);
      properties.setProperty("alwaysAutoRefresh", "" + alwaysAutoRefresh);
      properties.setProperty("reloadJavaParsers", "" + reloadJavaParsers);
      // A null date is written as "N/A", which the next load cannot parse and replaces with the
      // current date.
      properties.setProperty("lastVersionCheck", lastVersionCheck == null ? "N/A" : dateFormat.format(lastVersionCheck));
      properties.setProperty("alertsPeriodLength", "" + alertsPeriodLength);
      properties.setProperty("tailSize", "" + tailSize);

      properties.setProperty("interlacedMerge", "" + interlacedMerge);
      properties.setProperty("nbMaxAlertsInPeriod", "" + nbMaxAlertsInPeriod);
      properties.setProperty("smtpSettings", "" + smtpSettings);
      properties.setProperty("correlationSettings", "" + correlationSettings);
      properties.setProperty("encodingSettings", "" + encodingSettings);
      properties.setProperty("exportSettings", "" + exportSettings);
      properties.setProperty("statsSettings", "" + statsSettings);

      properties.setProperty("mailDebug", "" + mailDebug);
      properties.setProperty("useCustomDateFormat", "" + useCustomDateFormat);
      properties.setProperty("customDateFormat", customDateFormat);

      // Saved level colors:
      s = null;

      // Writes one level.color.<name> key for every level LogLevels reports, so colors survive
      // even for levels not in any group.
      for (final Iterator iter = LogLevels.getAllLevels().iterator(); iter.hasNext(); ) {
         LevelColorEntry entry = (LevelColorEntry) iter.next();

         s = "level.color." + entry.name;
         properties.setProperty(s, ConfigValues.formatColor(entry.color, entry.name));
      }

      // The key number is the list index as is, and null slots are skipped; loadConfiguration
      // reads from level.1 upward and stops at the first missing number.
      lvlsGroups = LogLevels.getLevelGroups();
      for (int i = 0; i < lvlsGroups.size(); i++)
         if (lvlsGroups.get(i) != null) {
           levelGroup = (LevelGroup) lvlsGroups.get(i);

           properties.setProperty("level." + i, levelGroup.toString());
         }

      // When the alerts window was never created the key stays absent after the clear, so the next
      // load leaves alertsWindowBounds unset.
      if (AlertsWindow.isCreated()) {
         Rectangle wb = AlertsWindow.getInstance().getBounds();
         properties.setProperty("alertsWindowBounds",ConfigValues.formatRectangle(wb));
      }

      // Try to create the config file if it doesn't exist:
      try {
        (new File(configFilePath)).createNewFile();
      } catch(Exception err) {}

      // Any failure of the createNewFile step above is ignored; a path that cannot be written
      // shows up here as an error dialog and a printed stack trace.
      try {
        FileOutputStream fos = new FileOutputStream(configFilePath);
        // Properties.store escapes keys and values and writes the given header line plus a
        // timestamp comment before the entries.
        properties.store(fos,
           "LogMX Properties (generated preferences file)  [LogMX v1.3.3]");
        fos.close();
      } catch(Exception err) {
         XtToolkit.dialogError("Error while writing config file \"" + configFilePath + "\":\n\n"
            + err.getMessage(), MainFrame.getInstance());
        err.printStackTrace();
      }
   } // saveConfiguration

   /**
    * Requires recentFiles from loadConfiguration; removing the path before inserting it at index 0
    * moves a repeated path to the top instead of listing it twice.
    */
   public static void addRecentFile(String newFilePath) {
      recentFiles.remove(newFilePath);
      recentFiles.add(0, newFilePath);

      // Restrict number of entries to 20:
      for (int i = 20; i <= recentFiles.size(); i++) {
         // i starts at 20 and the list shrinks by one per pass, so a list of 20 after insertion
         // loses one entry and keeps 19, while a list of 26 loses four and keeps 22.
         recentFiles.remove(recentFiles.size() - 1);
      }
   }

   /**
    * Same move-to-front and trimming as addRecentFile, with duplicates found by String.equals;
    * needs recentSearches from loadConfiguration.
    */
   public static void addRecentSearch(String search) {
      recentSearches.remove(search);
      recentSearches.add(0, search);

      // Restrict number of entries to 20:
      for (int i = 20; i <= recentSearches.size(); i++) {
         recentSearches.remove(recentSearches.size() - 1);
      }
   }

   /**
    * The same rule for filters. Deduplication depends on FilterRule.equals.
    */
   public static void addRecentFilter(FilterRule filter) {
      // The only recent list that exists before loadConfiguration, so this works without a prior
      // load; the trim loop behaves as in addRecentFile.
      recentFilters.remove(filter);
      recentFilters.add(0, filter);

      // Restrict number of entries to 20:
      for (int i = 20; i <= recentFilters.size(); i++) {
         recentFilters.remove(recentFilters.size() - 1);
      }
   }

   /**
    * Returns the live list rather than a copy, so changes made by the caller are what
    * saveConfiguration writes.
    */
   public static List getRecentFiles() {
      return recentFiles;
   }

   public static List getRecentSearches() {
      return recentSearches;
   }

   public static List getRecentFilters() {
      return recentFilters;
   }

   /**
    * Null until loadConfiguration has chosen the path.
    */
   public static String getConfigFilePath() {
      return configFilePath;
   }

   /**
    * The same object saveConfiguration clears and refills, so its contents are replaced on every
    * save.
    */
   public static Properties getProperties() {
      return properties;
   }
}
