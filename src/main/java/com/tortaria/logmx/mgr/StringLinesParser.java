/*
 * Parses lines held in memory with a given parser, with automatic level adding turned off during
 * the parse. A parse failure shows a dialog and returns an empty list.
 */
package com.tortaria.logmx.mgr;

import com.xtcorp.xtlnf.XtToolkit;

import java.util.List;

import unnamed.LogUtils;
import unnamed.MainFrame;

/**
 * Parses text given as an array of lines with a given parser.
 * This class is stateless, all of its methods are static.
 */

public final class StringLinesParser {

  public static final List parseStrings(String[] lines, LogFileParser parser)
          throws Exception {

    List logEntries = new ExposedArrayList();
    int nbLines = 0;
    int lineCounter = 0;

    parser.setEntries(new ExposedArrayList());
    parser.setEntryCounter(1);

    String lineOfText = null;

    try {

      parser.setAutoAddLevels(false);

      while (nbLines < lines.length) {
        lineOfText = lines[lineCounter++];
        nbLines++;
        parser.parseLine(lineOfText);
      }

      // null is the same end-of-input signal the file readers send, after which the last entry is
      // finalized.
      parser.parseLine(null);
      parser.finalizeLastEntry(false);

      logEntries = parser.getEntries();

    } catch (Exception e) { 		
      e.printStackTrace();
      XtToolkit.dialogError("Error while parsing string with parser ["
              + parser.getDescriptionForUser() + "]:\n\n"
              + LogUtils.describeThrowable(e), MainFrame.getInstance());
    } finally {
      // Runs even on failure, and always sets the flag to true rather than restoring its earlier
      // value.
      parser.setAutoAddLevels(true);
    }

    return logEntries;

  }

}
