/*
 * Adds a resolved level object, a numeric id, a position and a source file to the text fields of a
 * parsed entry, and exposes those fields by column index for table display. getField maps indices
 * 0 to 5 to the order of BASE_COLUMNS, and COLUMNS adds a seventh heading. Identity rests on the
 * id alone, and clone goes through copyTo so that it yields an equal entry.
 */
package com.tortaria.logmx.business;

/**
 * Stores essential log file entry data
 */
public class LogEntry extends ParsedEntry {
	/** Log level */
	private LevelColorEntry logLevel = null;

	/** Entry ID */
	private int id = -1;
	
	/** Entry position */
	private int position = -1;

	/** Source file */
	private String sourceFile = null;

	/** Columns */
	public static final String[] BASE_COLUMNS = new String[] {
		"ID",
		"Timestamp", 
		"Thread", 
		"Emitter",
		"Level",
		"Message"
    };

	/**
	 * Filled by the static block with the six base headings, followed by "Merged file" at index 6.
	 */
	public static final String[] COLUMNS;
	
	static {
		COLUMNS = new String[BASE_COLUMNS.length + 1];
		for(int i=0; i<BASE_COLUMNS.length; i++) {
			COLUMNS[i] = BASE_COLUMNS[i];
		}
		COLUMNS[BASE_COLUMNS.length] = "Merged file";
	}
	
	
    public LogEntry() {
        super();
    }


    public final String getField(final int index) {
		String s = "";

		switch (index) {
			case 0:
				s = this.id + "";
				break;
	
			case 1:
				s = this.getDate();
				break;
	
			case 2:
				s = this.getThread();
				break;
			
			case 3:
				s = this.getEmitter();
				break;
			
			case 4:
				s = this.getLevel();
				break;
				
			case 5:
				s = this.getMessage();
				break;
			
			// Any index outside 0 to 5 prints a message to standard error and returns the empty
			// string instead of throwing.
			default:
				System.err.println("Unknown field #" + index + " in \"Entry.getField()\"");
				break;
		}

		return s;
	}


    public final LevelColorEntry getLogLevel() {
		return this.logLevel;
	}

	public final void setLogLevel(final LevelColorEntry logLevel) {
		this.logLevel = logLevel;
	}

	public final int getId() {
		return this.id;
	}

	public final void setId(final int id) {
		this.id = id;
	}

	public final int getPosition() {
		return this.position;
	}
	
	public final void setPosition(final int index) {
		this.position = index;
	}

	public final String getSourceFile() {
		return this.sourceFile;
	}

	public final void setSourceFile(final String sourceFile) {
		this.sourceFile = sourceFile;
	}

    /**
     * Leaves out the position, the source file and the extra info.
     */
    @Override
    public final String toString() {
		final StringBuilder sb = new StringBuilder(50);

		sb.append("[Entry");
		sb.append(" id=").append(this.id);
		sb.append(", date=").append(this.getDate());
		sb.append(", level=").append(this.getLevel());
		sb.append(", thread=").append(this.getThread());
		sb.append(", emitter=").append(this.getEmitter());
		sb.append(", message=").append(this.getMessage());
		sb.append("]");

		return sb.toString();
    }

	/**
	 * equals
	 * @param o object
	 * @return equals
	 */
	public final boolean equals(final Object o) {
		// Only the id is compared, so two entries with id 7 are equal even if their messages
		// differ; null or a non-LogEntry gives false.
		if(o==null || !(o instanceof LogEntry))
			return false;
		else {
			// Check if this is the same entry
			if(((LogEntry)o).id != this.id) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * hashCode
	 * @return hash code
	 */
	public final int hashCode() {
		// Returning the id keeps hashCode consistent with equals, because equal entries share an
		// id.
		return this.id;
	}

    /**
     * Override.
     */
    public Object clone() {
		final LogEntry clonedEntry = new LogEntry();
		this.copyTo(clonedEntry);
		return clonedEntry;
    }
    
    /**
     * Copy content of this entry into specified instance.
     * @param entry
     */
    public final void copyTo(final LogEntry entry) {
    	// Copies by assignment, so afterwards both entries share the same LevelColorEntry and
    	// extraInfo objects.
    	entry.id = this.id;
    	entry.setEmitter(this.getEmitter());
		entry.setDate(this.getDate());
		entry.setMessage(this.getMessage());
		entry.setLevel(this.getLevel());
    	entry.logLevel = this.logLevel;
    	entry.setThread(this.getThread());
    	entry.position = this.position;
    	entry.sourceFile = this.sourceFile;
    	entry.setExtraInfo(this.getExtraInfo());
    }
}
