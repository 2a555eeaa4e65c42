/*
 * Static helpers for parsers and managers: emptying a file, formatting a duration, testing whether
 * a class name is a custom parser, asking the user about an unknown level, and choosing a file's
 * encoding. Truncation and encoding failures are shown in an error dialog, then answered with
 * false or the default charset name. A user's refusal of an unknown level is signalled by
 * throwing.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.DetectionScope;
import com.tortaria.logmx.business.EncodingConfig;
import com.tortaria.logmx.business.EncodingDefaults;
import com.tortaria.logmx.business.LevelColorEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;
import com.tortaria.logmx.mgr.parsers.SimpleLogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;

import unnamed.ApplicationException;
import unnamed.CharsetDetector;
import unnamed.FileLoadException;
import unnamed.LoadCancelledException;
import unnamed.LogUtils;
import unnamed.MainFrame;
import unnamed.MessageDialog;
import unnamed.MessageType;

/**
 * Helper methods for parsers and managers.
 */
public final class ParserUtils {
	
	/**
	 * The base parser and the two built-in parsers, which isParserClass rejects so only other
	 * LogFileParser subclasses count.
	 */
	private static final Class parserBaseClass = LogFileParser.class;
	private static final Class log4jParserClass = Log4jPatternLogFileParser.class;
	private static final Class simpleParserClass = SimpleLogFileParser.class;
	
	/**
	 * Truncates the given file to 0 bytes.
	 */
	public static final boolean truncateFile(File theFile) {
		try {
			// this will truncate size to 0
			FileWriter out = new FileWriter(theFile, false);
			out.write(new char[0], 0, 0);
			out.close();
		}
		catch (Exception e) {
			XtToolkit.dialogError("Unable to flush file \"" +
				theFile.getAbsolutePath() + "\".\nPlease check that no " +
				"process own this file.\n\nError: " + e, 
				MainFrame.getInstance());
			return false;
		}	
		return true;
	}
	
	/**
	 * @param duration in milliseconds.
	 * @return duration as days, hours, minutes, seconds and milliseconds.
	 */
	public static final String formatDuration(long duration) {
		final long oneSecond = 1000;
		final long oneMinute = oneSecond * 60;
		final long oneHour = oneMinute * 60;
		final long oneDay = oneHour * 24;
		
		// Each unit divides what the larger units left: 90061001 ms gives 1 day, remainder 3661001
		// gives 1h, 61001 gives 1m, and 1001 gives 1s and 1ms.
		int days = (int) (duration / oneDay);
		long theTime = duration % (oneDay); 
		int hours = (int) (theTime / oneHour);
		theTime = theTime % oneHour;
		int minutes = (int) (theTime / oneMinute);
		theTime = theTime % oneMinute;
		int seconds = (int) (theTime / oneSecond);
		int ms = (int) (theTime % oneSecond);	
		
		return days + " day(s), " + hours + "h " + minutes + "m " + seconds + 
			"s " + ms + "ms";
	}
	
	public static final boolean isParserClass(String className) {
		try {
			// Class.forName loads and initializes the class; any Throwable, such as a missing
			// class or a linkage error, yields false.
			Class clazz = Class.forName(className);
			if (!parserBaseClass.isAssignableFrom(clazz))
				return false;
			if (parserBaseClass.equals(clazz)
				|| log4jParserClass.equals(clazz) 
				|| simpleParserClass.equals(clazz))
				return false;
		}
		catch (Throwable t) { // LinkageError -> ClassNotFound
			return false;
		}
		return true;
	}
	
	/**
	 * Called from addEntry when a level is unknown and auto-adding is on. Option 0 creates the
	 * level, option 1 throws ApplicationException and option 2 throws LoadCancelledException.
	 */
	public static final LevelColorEntry resolveUnknownLevel(
		String logLevel, LogFileParser parser) throws FileLoadException {
		MessageDialog md = null;
		final String[] options = {
			"<HTML>add this level and let this parser read file<BR>" +
			"(its color and gravity are tunable in Options)</HTML>",
			"don't add this level and switch to next parser",
			"abort file load"
		};
		int chosenIdx = -1;
		if (LogLevels.isValidLevelName(logLevel)) {
			String fullMsg = "Unknown log level \"" +
				LogUtils.escapeHtmlText(logLevel) + 
				"\" found in file with parser<BR>[" + 
				parser.getDescriptionForUser() + "]<BR><BR>What do you want to do?";
			md = new MessageDialog(MainFrame.getInstance(),	fullMsg, 
				"File parsing", options, MessageType.QUESTION, false);
			chosenIdx = md.showAndGetChoice(); 
		}
		else {
			// Names shorter than 20 characters are shown whole; names of 20 or more keep 19
			// characters plus "[...]".
			final int maxLevelLength = 20;
			final String theLevel = 
				logLevel.length() < maxLevelLength ? 
						logLevel :
						logLevel.substring(0, maxLevelLength - 1) + "[...]";
			String fullMsg = "Parser [" + parser.getDescriptionForUser() + 
				"]<BR> found an unknown log level that doesn't seem " +
				"to be a level name:<BR>\"" + 
				LogUtils.escapeHtmlText(theLevel) +  
				"\"<BR><BR>What do you want to do?";
			md = new MessageDialog(MainFrame.getInstance(),	
				fullMsg, "File parsing", options, MessageType.WARNING, 
				false);
			chosenIdx = md.showAndGetChoice(); 
		}
		
		LevelColorEntry lce = null;
		// Comparing references picks the same branch as comparing chosenIdx with 0, 1 and 2, since
		// both sides come from the one array.
		if (options[chosenIdx] == options[0]) {
			// The new level gets the current maximum gravity and a white color; then all open tabs
			// are reloaded.
			lce = LogLevels.createLevel(logLevel);
			MainFrame.getInstance().getSessionManager().reloadAllTabs();
		}
		else if (options[chosenIdx] == options[1]) {
			throw new ApplicationException("User wants to switch to " +
				"next parser");
		}
		else if (options[chosenIdx] == options[2]) {
			throw new LoadCancelledException("User wants to abort file load");
		}
		return lce;
	}

	protected static final String getConfiguredEncoding(EncodingConfig c) {
	    // Only the specific-encoding mode uses the configured charset name.
	    if (c.encoding == 
	        EncodingDefaults.SPECIFIC_ENCODING) return c.charsetName;
	    return LogUtils.getDefaultCharset().name();
	}

	protected static final String detectEncoding(LogFileManager m, 
		EncodingConfig parserConfig) {
		// Any mode but auto-detect returns the configured encoding without reading the file.
		if (parserConfig.encoding != 
			EncodingDefaults.AUTO_DETECT) 
			return ParserUtils.getConfiguredEncoding(parserConfig);
		else if (!m.supportHeaderReading()) {
			XtToolkit.dialogError("This Manager (" +
					m.getClass().getSimpleName() +
					") doesn't support encoding detection\n" +
					"(supportHeaderReading=false)\n\n" + 
					"Default system encoding (" + 
					LogUtils.getDefaultCharset() + ") will be used.",
					MainFrame.getInstance());
			return LogUtils.getDefaultCharset().name();
		}
		else {
			// BOM_ONLY reads 4 bytes, FIRST_1_MB reads 1048576 and FIRST_10_MB reads 10485760. Any
			// other mode leaves -1, which is passed to readFileHeader unchanged.
			int bytesLimit = -1;
			boolean bomOnly = false;		
			if (parserConfig.bomMode == DetectionScope.BOM_ONLY) { 
				// BOM is on 4 bytes (UTF-32-BE)
				bytesLimit = 4;
				bomOnly = true;
			}
			else if (parserConfig.bomMode == DetectionScope.FIRST_1_MB) 
				bytesLimit = 1024 * 1024;
			else if (parserConfig.bomMode == DetectionScope.FIRST_10_MB) 
				bytesLimit = 1024 * 1024 * 10;
			byte[] fileHeader = null;
			try {
				fileHeader = m.readFileHeader(bytesLimit);
			}
			catch (Exception e) {
				e.printStackTrace();
				XtToolkit.dialogError("Manager \"" + 
					m.getClass().getSimpleName() + 
					"\" could not read file header to detect " + 
					"encoding, due to:\n\n" + 
					LogUtils.describeThrowable(e) + "\n\n" +
					"Default system encoding (" + 
					LogUtils.getDefaultCharset() + ") will be used.",
					MainFrame.getInstance());
				// A header read failure falls back to the default charset instead of failing the
				// load.
				return LogUtils.getDefaultCharset().name();
			}
			CharsetDetector d = new CharsetDetector(fileHeader);
			// bomOnly is true only in BOM_ONLY mode, when at most 4 bytes were requested.
			Charset c = d.detectCharset(bomOnly);
			return c.name();
		}
	}

	/**
	 * Sets the name that getDescriptionForUser returns, which addEntry matches against level
	 * redirections and the unknown-level dialogs display.
	 */
	public static final void setParserDescription(LogFileParser parser,
		String description) {
		parser.setDescriptionForUser(description);
	}
	
}
