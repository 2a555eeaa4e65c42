/*
 * Finds which registered parser understands a log file from a given offset, using explicit offsets
 * instead of sequential reads. detectParser tries each candidate in turn through readEntries.
 * readCachedLine caches the first lines along with the offset just after them, so each candidate
 * starts from the same place. The entries of the winning parser stay available through getEntries.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.xtcorp.xtlnf.XtToolkit;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import unnamed.ApplicationException;
import unnamed.LogUtils;
import unnamed.MainFrame;
import unnamed.ParserEntry;

/**
 * Used to identify the parser matching to a formatted log file.
 */

public final class ParserDetector {

  private String[] lineCache = null;

  private int cachedLines = 0;

  /**
   * Offset of the next read, moved forward by every uncached read.
   */
  private long readOffset = 0;

  /**
   * Offset just after the last cached line, where reading resumes once a candidate runs past the
   * cache.
   */
  private long cacheEndOffset = 0;

  private LogFileManager manager = null;

  private List entries = null;


  /**
   * Constructor
   * 
   * @param manager
   *            LogFileManager, open and ready to be read.
   * @param readOffset
   *            Offset from which file should be read.
   */
  public ParserDetector(LogFileManager manager, long readOffset) {
    this.manager = manager;
    this.readOffset = readOffset;
  }


  public final LogFileParser detectParser() {

    List parsers = AppConfig.registeredParsers;

    if (parsers == null || parsers.isEmpty()) {
      XtToolkit.dialogError("No parser found, please add one in \"Tools\" > \"Options\".\n\"" +
              ".\nUnable to open any file.", MainFrame.getInstance());
      return null;
    }

    this.cachedLines = 0;
    final int LINES_TO_PARSE_BEFORE_FAIL = AppConfig.nbLinesToParseBeforeFail;

    if (this.lineCache == null || this.lineCache.length < LINES_TO_PARSE_BEFORE_FAIL) {
      this.lineCache = new String[LINES_TO_PARSE_BEFORE_FAIL];
    }

    // The line read at a nonzero offset is thrown away, so parsing starts at the line that follows
    // it; offset 0 skips nothing.
    if (readOffset > 0) {
      try {
        manager.readLineAtOffset(readOffset);
        readOffset = manager.getCurrentOffset();
      } catch (Exception e) {
        XtToolkit.dialogError("Unexpected Exception while reading file:\n\n"
                + LogUtils.describeThrowable(e), MainFrame.getInstance());
        return null;
      }
    }

    this.cacheEndOffset = readOffset;

    LogFileParser parser = null;
    boolean parserFound = false;

    Iterator it = parsers.iterator();

    while (it.hasNext()) {

      ParserEntry parserEntry = (ParserEntry) it.next();

      parser = FileLoader.createParser(parserEntry);
      if (parser == null) {
        continue;
      }

      try {
        entries = readEntries(parser);
        if (entries.size() > 0) {
          parserFound = true;
          break;
        }
      } catch (ApplicationException ae1) {
        parser.clearEntries();
      } catch (Exception e) {
        e.printStackTrace();
        XtToolkit.dialogError("Error while parsing file with parser ["
                + parserEntry.getParser().getName() + "]:\n\n"
                + LogUtils.describeThrowable(e), MainFrame.getInstance());
      }

    }

    // Cached lines are dropped on every outcome, and a later call builds the array again.
    clearCache();

    if (!parserFound) {
      XtToolkit.dialogError("No parser found for this file, unknown format.\n"
              + "Please add one in \"Tools\" > \"Options\".\n", MainFrame.getInstance());
      return null;
    }

    return parser;
  }


  /**
   * Feeds the parser every line until the end of input and returns its entries. It throws
   * ApplicationException at the threshold line when the parser has produced no entry yet.
   */
  private List readEntries(LogFileParser parser) throws Exception {

    int nbLines = 0;
    final int LINES_TO_PARSE_BEFORE_FAIL = AppConfig.nbLinesToParseBeforeFail;

    List logEntries = new ExposedArrayList();
    parser.setEntries(logEntries);
    parser.setEntryCounter(1);

    String lineOfText = "";

    while (lineOfText != null) {

      try {
        lineOfText = readCachedLine(++nbLines);        
      } catch (IOException e) {
        e.printStackTrace();
        throw new Exception("Unexpected IOException while reading file: "
                + e.getMessage(), e);
      }

      parser.parseLine(lineOfText);

      if (logEntries.isEmpty() && nbLines >= LINES_TO_PARSE_BEFORE_FAIL) {
        throw new ApplicationException();  // This parser was not successful
      }

    }

    parser.finalizeLastEntry(false);

    return logEntries;
  }


  private String readCachedLine(int lineNum) throws Exception {
    String result = null;
    if (lineNum <= cachedLines) {
      result = lineCache[lineNum-1];
    } else {
      if (lineNum == cachedLines + 1) {
        readOffset = cacheEndOffset;
      }
      AutoRefreshLineInfo lineInfo = manager.readLineAtOffset(readOffset);
      result = lineInfo.lineText;
      readOffset = manager.getCurrentOffset();
      if (lineNum <= lineCache.length) {
        lineCache[lineNum-1] = result;
        cachedLines++;
        cacheEndOffset = readOffset;
      }
    }
    return result;
  }


  private void clearCache() {
    if (lineCache != null) {
      for (int i = 0 ; i < lineCache.length; i++) {
        lineCache[i] = null;
      }
    }
    lineCache = null;
  }


  /**
   * Holds the list of the last candidate tried, so it is only meaningful when detectParser
   * returned a parser.
   */
  public final List getEntries() {
    return entries;
  }

}
