/*
 * Loads a whole log file through a LogFileManager by trying each registered parser in turn until
 * one yields entries, and falls back to collecting the file as raw text when none does. load
 * prepares the manager and its encoding, then runs parseAll once per candidate parser. parseAll
 * pulls lines through readCachedLine, which replays the first lines from lineCache, so every
 * candidate sees the same start of the file without reading it again. cancel and resume only set
 * the interrupted and resumable flags, which parseAll checks after each line, and the getters
 * report the state left by the last load.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingConfig;
import com.tortaria.logmx.business.EncodingDefaults;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;
import com.tortaria.logmx.mgr.parsers.SimpleLogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.Iterator;
import java.util.List;

import unnamed.AbstractOption;
import unnamed.ApplicationException;
import unnamed.ChoiceDialog;
import unnamed.FileReadException;
import unnamed.LocaleEntry;
import unnamed.LoadCancelledException;
import unnamed.LogUtils;
import unnamed.MainFrame;
import unnamed.ParserEntry;
import unnamed.ResourceClassLoader;
import unnamed.PatternValue;
import unnamed.TextCommand;
import unnamed.UiUtils;

/**
 * Used to load a file from any {@link LogFileManager}, parsing its content.
 */

public final class FileLoader {

  private LogFileManager manager = null;

  /**
   * Set by parseAll when a parser reaches the end of input; load sets it back to null when the
   * file is empty or when no parser produced entries.
   */
  private LogFileParser parser = null;

  /**
   * Stored per manager class name in AppConfig.lastManagersURL and shown in the messages of load.
   */
  private String currentUrl = null;

  /**
   * Comes from the manager in load and is the divisor of the progress percentage; a negative size
   * is turned into 1.
   */
  private long fileSize = 0;

  private long fileDate = 0;

  /**
   * cancel sets this with resumable false, so parseAll throws LoadCancelledException; resume sets
   * it with resumable true, so parseAll stops and keeps the entries read so far.
   */
  private boolean interrupted = false;

  private boolean resumable = true;

  /**
   * Holds the first lines of the file, one slot per line number, so the next candidate parser
   * replays them instead of reading the manager again.
   */
  private String[] lineCache = null;

  /**
   * Count of filled slots; slots fill in order because parseAll asks for line numbers 1, 2, 3 and
   * so on.
   */
  private int cachedLineCount = 0;

  /**
   * Only filled in raw mode, with one newline appended after each line.
   */
  private StringBuffer rawText = null;

  private boolean rawMode = false;  // No parser used: raw text parsing.

  /**
   * Stays null when the configuration asks for the default encoding, even though the manager was
   * given an encoding.
   */
  private String encoding = null;

 
  /**
   * Returns the entries of the first enabled parser that yields at least one entry. When none
   * does, the returned list is empty and the file text is in getRawText.
   */
  public final List load(LogFileManager manager,
                         ParsingProgress progress,
                         boolean autoAddLevels,
                         EncodingConfig encodingConfig) throws Exception {

    this.manager = manager;

    this.currentUrl = manager.getCurrentURL();
    AppConfig.lastManagersURL.put(this.manager.getClass().getName(), this.currentUrl);

    List parsers = AppConfig.registeredParsers;

    if (parsers == null || parsers.isEmpty()) {
      throw new Exception("No parser found, please add one in \"Tools\" > \"Options\".\n"
                     + "\".\nUnable to open any file.");
    }

    // Get encoding
    String encoding = ParserUtils.getConfiguredEncoding(encodingConfig);
    manager.setEncoding(encoding);

    // Set up file
    LogFileInfo info = manager.prepareForReading();

    // Initialize file infos
    this.fileDate = info.getFileDate();
    this.fileSize = info.getFileSize();
    // A negative size becomes 1, so the empty-file branch below is reached only when the manager
    // reports exactly 0.
    if (this.fileSize < 0) {
      this.fileSize = 1;
    }

    manager.saveCredentials();

    // Detect encoding
    if (encodingConfig.encoding==EncodingDefaults.AUTO_DETECT) {
      String newEncoding = ParserUtils.detectEncoding(manager, encodingConfig);
      if (!encoding.equals(newEncoding)) {
        encoding = newEncoding;
        manager.setEncoding(encoding);
        manager.newEncodingDetected();
      }
    }
    if (encodingConfig.encoding!=EncodingDefaults.DEFAULT_ENCODING) {
      this.encoding = encoding; 
    }

    // The cache count is reset on every load; the array is reused when it is large enough and
    // rebuilt after clearCache has set it to null.
    this.cachedLineCount = 0;
    final int LINES_TO_PARSE_BEFORE_FAIL = AppConfig.nbLinesToParseBeforeFail;

    if (this.lineCache == null || this.lineCache.length < LINES_TO_PARSE_BEFORE_FAIL) {
      this.lineCache = new String[LINES_TO_PARSE_BEFORE_FAIL];    
    }

    // Clears any cancel or resume request left over from an earlier load.
    interrupted = false;
    this.resumable = true;
    this.rawMode = false;

    boolean parserFound = false;  
    List parsedEntries = new ExposedArrayList();  

    Iterator it = parsers.iterator();

    while (it.hasNext()) {

      ParserEntry parserEntry = (ParserEntry) it.next();

      LogFileParser mainParser = createParser(parserEntry);
      if (mainParser == null) {
        continue;
      }

      try {

        // A parser that reaches the end of a short file without any entry returns an empty list
        // without throwing, so the loop moves on to the next parser.
        parsedEntries = parseAll(mainParser, progress, this.fileSize);
        if (parsedEntries.size() > 0) {
          parserFound = true;
          break;
        }

      } catch (ApplicationException ae1) {
        mainParser.clearEntries();
      } catch (LoadCancelledException lce) {
        mainParser.clearEntries();
        interrupted = true;
        resumable = false;
        break;
      } catch (FileReadException fre) {
        mainParser.clearEntries();
        interrupted = true;
        resumable = false;
        XtToolkit.dialogError("Unexpected I/O error while Manager read file \""
                + this.currentUrl + "\":\n\n"
                + LogUtils.describeThrowable(fre), MainFrame.getInstance());
        break;
      } catch (Exception e) {
        e.printStackTrace();
        XtToolkit.dialogError("Error while parsing file with parser ["
                + parserEntry.getParser().getName() + "]:\n\n"
                + LogUtils.describeThrowable(e), MainFrame.getInstance());
        // The failed parser may have read past the cache, so the next one reads the file again
        // from its first line.
        manager.releaseResources(false);
        manager.prepareForReading();
        this.cachedLineCount = 0;
      }

    }

    // Only a non-resumable stop aborts the load; after a resume the partial entries are returned.
    if (interrupted && !resumable) {
      manager.releaseResources(true);
      throw new LoadCancelledException();
    }

    // For an empty file, autoAddLevels only decides whether the information dialog is shown.
    if (this.fileSize == 0) {
      if (autoAddLevels) {
        XtToolkit.dialogInfo("File is empty: " + this.currentUrl, MainFrame.getInstance());
      } 
      this.parser = null;
    } else if (!parserFound) {
      if (AppConfig.warnForRawText) {
        ChoiceDialog dialog = new ChoiceDialog(MainFrame.getInstance(),
                "No suitable parser found for this file (check Options for available parsers).<BR><BR>" +
                "File content will be displayed as raw text only.", 
                "Format not handled", false, UiUtils.informationIcon);
        dialog.showAndGetResult();
        if (dialog.isDontAskAgain()) {
          AppConfig.warnForRawText = false;
        }
      }
      this.rawMode = true;
      // The buffer is sized from the file size, so the raw text usually fits without the buffer
      // growing.
      this.rawText = new StringBuffer((int)this.fileSize);
      try {
        // With a null parser, parseAll only appends lines to rawText; its returned list is not
        // used.
        parseAll(null, progress, this.fileSize);
      } catch (Exception e) {
        manager.releaseResources(true);
        throw e;
      }
      parser = null;
    }

    manager.releaseResources(true);

    return parsedEntries;
  }


  /**
   * Line numbers start at 1. A line beyond the filled slots comes from manager.readLine, which
   * returns the line that follows the last one read, so callers must ask for lines in order.
   */
  private String readCachedLine(int lineNum) throws FileReadException {
    String result = null;
    if (lineNum <= cachedLineCount) {
      result = lineCache[lineNum-1];
    } else {
      try {
        result = manager.readLine();
      } catch (Exception e) {
        throw new FileReadException(e);
      }
      // Lines past the cache length are returned but not kept.
      if (lineNum <= lineCache.length) {
        lineCache[lineNum-1] = result;
        cachedLineCount++;
      }
    }
    return result;
  }


  /**
   * Returns a new parser for an enabled entry. It returns null for a null or disabled entry, and
   * also when instantiation fails, after showing a dialog.
   */
  static final LogFileParser createParser(ParserEntry parserEntry) {

    if (parserEntry==null || !parserEntry.isEnabled()) {  
      return null;
    }

    AbstractOption fileParser = parserEntry.getParser();

    LogFileParser parser = null;

    try {

      if (fileParser instanceof TextCommand) {

        TextCommand parEntry = (TextCommand)fileParser;

        String className = parEntry.getValue();
 
        Class loadedClass = null;
       
        // When Java parsers are reloaded, each call uses a new ResourceClassLoader, so the class
        // is loaded again; otherwise Class.forName is used.
        if (AppConfig.reloadJavaParsers) { 
          ResourceClassLoader loader = new ResourceClassLoader();
          loadedClass = loader.loadClassFromResource(className);
        } else {
          loadedClass = Class.forName(className);
        }

        parser = (LogFileParser) loadedClass.newInstance();

      } else if (fileParser instanceof LocaleEntry) {

        LocaleEntry parEntry = (LocaleEntry)fileParser;
        parser = new Log4jPatternLogFileParser(parEntry);

      } else if (fileParser instanceof PatternValue) {

        PatternValue parEntry = (PatternValue)fileParser;
        parser = new SimpleLogFileParser(parEntry.getFormat());
      }

    } catch (UnsupportedClassVersionError e) {
      XtToolkit.dialogError("Error while instantiating parser ["
              + fileParser.getName() + "]:\n\n"
              + "This parser was compiled with a Java version "
              + "greater than current version (current="
              + System.getProperty("java.version") + ").\n"
              + "Please recompile this parser using your current Java version.\n\n"
              + "(LogMX will now try to read this file with all your other parsers)",
              MainFrame.getInstance());
      return null;
    } catch (Exception e) {
      XtToolkit.dialogError("Error while instantiating parser ["
              + fileParser.getName() + "]:\n\n"
              + LogUtils.describeThrowable(e) + "\n\n"
              + "Please check parser validity in 'Options' dialog box.\n"
              + "(LogMX will now try to read this file with all your other parsers)",
              MainFrame.getInstance());
      return null;
    }

    parser.setDescriptionForUser(fileParser.getName());

    return parser;
  }


  /**
   * A null parser means raw mode, where lines only go to rawText. It throws ApplicationException
   * when the threshold line is reached and the parser has still produced no entry.
   */
  private List parseAll(LogFileParser parser, ParsingProgress progress, long fileSize)
          throws Exception {

    if (fileSize < 1) {
      fileSize = 1; // never 0
    }

    long bytesRead = 0;
    int nbLines = 0;
    final int LINES_TO_PARSE_BEFORE_FAIL = AppConfig.nbLinesToParseBeforeFail;

    boolean rawTextOnly = parser==null;

    List logEntries = new ExposedArrayList();
    if (!rawTextOnly) {
      parser.setEntries(logEntries);
      parser.setEntryCounter(1);
    }

    progress.setPercent(0);

    String lineOfText = "";

    // The final null line is also passed to the parser, marking the end of input.
    while (lineOfText != null) {

      try {
        lineOfText = readCachedLine(++nbLines);
      } catch (FileReadException e) {
        e.printStackTrace();
        throw e;
      }

      if (rawTextOnly) {
        if (lineOfText != null) {
          rawText.append(lineOfText).append("\n");
        }
      } else {
        parser.parseLine(lineOfText);
        if (logEntries.isEmpty() && nbLines >= LINES_TO_PARSE_BEFORE_FAIL) {
          throw new ApplicationException();  // This parser was not successful
        }
      }

      if (lineOfText != null) {
        // This is an estimate from character counts plus a two-character line ending. For example,
        // 10 lines of 48 characters in a 1000-byte file give 500 and report 50%.
        bytesRead += (lineOfText.length()+2); // 2 for \r\n
        int percent = (int)((100 * bytesRead) / fileSize);
        progress.setPercent(percent);
      }
      if (interrupted) {
        if (resumable) {
          XtToolkit.dialogWarning("Load cancelled, file partially loaded.", MainFrame.getInstance());
          break;
        } else {
          throw new LoadCancelledException();
        }
      }

    }

    if (!rawTextOnly) {
      parser.finalizeLastEntry(false);
      this.parser = parser;
    }

    // After an interruption the progress is left where it stopped.
    if (!interrupted) {
      progress.complete();
    }

    return logEntries;
  }
 

  /**
   * Makes parseAll stop after its current line with a warning, keeping the entries read so far.
   */
  public final void resume() {
    this.resumable = true;
    this.interrupted = true;
  }


  /**
   * Makes parseAll throw LoadCancelledException after its current line; load then releases the
   * manager and rethrows it.
   */
  public final void cancel() {
    this.resumable = false;
    this.interrupted = true;
  }


  /**
   * After this, getRawText returns null, and the next load builds a new line cache.
   */
  public final void clearCache() {
    this.rawText = null;
    if (this.lineCache != null) {
      for (int i = 0 ; i < lineCache.length; i++) {	
        lineCache[i] = null;
      }
    }
    this.lineCache = null;
  }


  public final String getFormattedSize() {
    return LogUtils.formatSize(fileSize, true);
  }


  public final long getFileSize() {
    return fileSize;
  }


  public final void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }


  public final long getFileDate() {
    return fileDate;
  }


  public final void setFileDate(long fileDate) {
    this.fileDate = fileDate;
  }


  public final LogFileParser getParser() {
    return parser;
  }


  public final boolean isRawMode() {
    return rawMode;
  }


  public final StringBuffer getRawText() {
    return rawText;
  }  


  public final String getEncoding() {
    return encoding;
  }

}
