package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelColorEntry;
import com.tortaria.logmx.business.LevelOverride;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;

import java.util.Date;
import java.util.List;

/**
 * Base class of log file parsers.
 */
public abstract class LogFileParser {

	/**
	 * Parses one line of the log file.
	 */
	abstract protected void parseLine(String newLine) throws Exception;
	
	/**
	 * @return relative date of given entry.
	 */
	abstract public Date getRelativeEntryDate(ParsedEntry entry) 
		throws Exception;
	
	abstract public Date getAbsoluteEntryDate(ParsedEntry entry) 
		throws Exception;
	
	abstract public String getParserName();

	abstract public String getSupportedFileType();


	private List entries = null;
	
	private LogEntry lastEntry = null;
	
	private int entryCounter = 0;

	private boolean autoAddLevels = true;
	
	private boolean unknownLevelSeen = false;
	
	private String descriptionOverride = null;

	
	
/* <accessors+mutators> */

	public String getDescriptionForUser() {
		if (this.descriptionOverride != null) return this.descriptionOverride;
		return getParserName();
	}

	
	
/* </accessors+mutators> */

	
/* <helpers> */

	/**
	 * Factory method implementation. Returns an entry to be filled.
	 */
	protected final ParsedEntry createNewEntry() {
		return new LogEntry();
	}


	/**
	 * Adds a parsed entry to the entry list, after finalizing the
	 * previous one, applying level redirections and resolving its level.
	 * 
	 * @param parsedEntry LogEntry created from current line.
	 */ 
	protected final void addEntry(ParsedEntry parsedEntry) throws Exception {
		// Adding the same entry twice in a row is ignored, so a parser may add an entry while
		// filling it in.
		if (parsedEntry == this.lastEntry) return;
		else finalizeLastEntry(false);			
		LogEntry e = (LogEntry) parsedEntry;
		// entries must be set through setEntries() first.
		this.entries.add(e);
		this.lastEntry = e;
		
		// apply first matching level redirection
		// Redirections name the parser as the Options list shows it.
		String parserName = this.getDescriptionForUser();
		List redirections = (List) AppConfig.redirections;
		// Only the first enabled matching rule applies, so list order gives priority.
		for (int i = 0; i < redirections.size(); i++) {
			LevelOverride cfg = (LevelOverride) redirections.get(i);
			if (cfg.enabled && cfg.path.equals(e.getLevel()) && 
				(cfg.name.equals(parserName) || 
					cfg.name.equals("<all parsers>"))) {
				e.setLevel(cfg.description);
				break;
			}
		}
		
		// bind global counter and entry 
		e.setId(entryCounter++);
		if (e.getLevel() != null) {
			LevelColorEntry theLogLevelObject = 
				LogLevels.getLevel(e.getLevel());
			// With auto-add off an unknown level stays unresolved and the entry gets a null color
			// entry.
			if (theLogLevelObject == null && this.autoAddLevels) {
				// May show a dialog and throw to switch parser or abort the load.
				theLogLevelObject =	ParserUtils.resolveUnknownLevel(
					e.getLevel(), this);
			}
			e.setLogLevel(theLogLevelObject);
		}
		
	}
	
	final List getEntries() {
		return entries;
	}

	final void setEntries(List entries) {
		this.entries = entries;
	}

	final void clearEntries() {
		if (this.entries != null) this.entries.clear();
	}
		
	final void setEntryCounter(int startCounter) {
		this.entryCounter = startCounter;
	}

	final void setAutoAddLevels(boolean autoAddLevels) {
		this.autoAddLevels = autoAddLevels;
	}
	
	final void finalizeLastEntry(boolean lastThread) {

		if (this.lastEntry == null) return;

		boolean validFile = true;
		if (this.lastEntry.getEmitter() == null || 
			this.lastEntry.getEmitter().equals("")) {
            validFile = false; 
			if (this instanceof Log4jPatternLogFileParser) {
				Log4jPatternLogFileParser l4jParser = 
					(Log4jPatternLogFileParser) this;
				// A log4j parser not keeping raw lines still treats an entry with no emitter as
				// valid.
				if (!l4jParser.isKeepRawLines()) validFile = true;
			}
			this.lastEntry.setEmitter("<AnonymousClass>");
		}
		if (this.lastEntry.getLevel() == null) {
            validFile = false; 
			this.lastEntry.setLevel("<NO_LEVEL>");
			this.lastEntry.setLogLevel(LogLevels.getNoLevel());
			if (!lastThread && !this.unknownLevelSeen) 
				this.unknownLevelSeen = true;
		}
		
        // Only on the last call is an irregular entry removed; earlier ones are kept with
        // placeholder values.
        if (!validFile && lastThread) {
			// drop irregular entry from list
			this.entries.remove(entries.size() - 1);
			this.lastEntry = null;
        }
        
	}

	final void setDescriptionForUser(String customParserDescription) {
		this.descriptionOverride = customParserDescription;
	}
	
    
/* </helpers> */

}
