package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.LogURL;
import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.OptionalParameter;
import unnamed.PasswordStore;
import unnamed.LogUtils;

/**
 * Base class of log file managers.
 */
abstract public class LogFileManager {

/* <methods> */
	
	abstract public String getName();
	
	abstract public LogURL getTemplateLogURL();
	
	abstract public String getURLPattern();
	
	abstract public void init(LogURL aLogURL, String pathPattern) 
		throws Exception;

    /**
     * @return name of protocol used by this manager.
     */
    abstract public String getProtocolName();
	
	/**
	 * @return next line in streaming order.
	 */
	abstract public String readLine() throws Exception;
	
	/**
	 * Releases resources held by this manager.
	 * 
	 * @see #readLine()
	 * @see #prepareForReading()
	 */
	abstract public void releaseResources(boolean fileIsDeleted);
	
	/**
	 * @return information about the file to be read.
	 */
	abstract public LogFileInfo prepareForReading() throws Exception;

	abstract public String getCurrentURL();
	
	abstract public boolean deleteFile();
	
	abstract public boolean flushFile();
	
	/**
	 * @return log file last modification date during last file reading.
	 */
	abstract public long getCurrentFileLastModifDate();
	
	/**
	 * @return log file size during last file reading.
	 */
	abstract public long getCurrentFileSize();
	
    /**
     * @return a LogFileInfo instance with values returned by 
     * {@link #getCurrentFileLastModifDate()} and {@link #getCurrentFileSize()}.
     */
    public LogFileInfo getCurrentFileInfo() {
        // Size first, then date, matching the LogFileInfo argument order.
        return new LogFileInfo(getCurrentFileSize(), getCurrentFileLastModifDate());
    }
	
	/**
	 * @param nbBytes maximal number of bytes to read from beginning of file.
	 * @return bytes pulled from file.
	 */
	abstract public byte[] readFileHeader(int nbBytes) throws Exception;

	/**
	 * @param offset position in file where the line starts.
	 * @return information about the line read.
	 */
	abstract public AutoRefreshLineInfo readLineAtOffset(long offset) throws Exception;
	
	/**
	 * @return position of read position in file.
	 */
	abstract public long getCurrentOffset();
	
	/**
	 * @return true if this file supports this method.
	 */
	abstract public boolean supportFileFlush();
	
	/**
	 * @return true if this file supports this method.
	 */
	abstract public boolean supportFileDelete();
	
	/**
	 * @return true if this manager supports reading at a given offset.
	 */
	abstract public boolean supportRandomAccess();
	
	/**
	 * @return true if this manager supports {@link #readFileHeader(int)}.
	 */
	abstract public boolean supportHeaderReading();
	
	abstract public Icon getFileTypeIcon();
	
	abstract public ManagerSpecVersion getSpecificationVersion();
	
	/**
	 * Called when a new encoding was detected.
	 * <p>
	 * Default implementation is a no-op.
	 * </p>
	 */
	public void newEncodingDetected() {}
		
/* </methods> */


	/**
	 * Name of the encoding used to read the file.
	 */ 
	private String encoding = null; // encoding, ex. &quot;ISO-8859-1&quot;
	
	/**
	 * Credentials obtained by the last getOrAskUserPassword() call.
	 */
	private OptionalParameter pendingCredentials = null;

	/**
	 * Monitor object for read operations.
	 */
	public final Object READ_MUTEX = new Object();


	
/* <accessors+mutators> */
	
	public final String getEncoding() {
		// Name of the charset, not a Charset object.
		return this.encoding;
	}

/* </accessors+mutators> */

	
/* <constructors> */
	
	public LogFileManager() {		
		// Default charset until setEncoding() is called.
		this.encoding = LogUtils.getDefaultCharset().name();
	}
	
/* </constructors> */

	
/* <helpers> */
	
	public static final Icon getIconFile(String iconName) {
		return new ImageIcon(XtToolkit.getPicsFile(iconName));
	}
	
	public static final String getURLFromLogURL(LogURL aLogURL, 
			String templateURL) {
		return LogUrlPatterns.resolveTemplate(templateURL, aLogURL);
	}
	
	/**
	 * Sets manager object encoding. 
	 */
	final void setEncoding(String encoding) {
	    this.encoding = encoding;
	}
	
    /**
     * Gets the credentials for the given values and this manager's
     * protocol, and returns the password.
     * The credentials are kept so that saveCredentials() can store them.
     * 
     * @param login 
     * @param password
     */
    public final String getOrAskUserPassword(String login, String password) {
        // The credentials are kept for saveCredentials(); the protocol name makes credentials per
        // protocol.
        this.pendingCredentials = PasswordStore.getCredentials(login, password,
                getProtocolName());
        return this.pendingCredentials.getPath();
    }

	/**
	 * Saves the pending credentials in the password store when they
	 * are flagged for saving.
	 */
	final void saveCredentials() {
	    // Nothing is saved when getOrAskUserPassword() has not been called.
	    if (this.pendingCredentials != null) {
	        if (this.pendingCredentials.optional) {
		        PasswordStore.savePassword(this.pendingCredentials.getUser(), 
	                    this.pendingCredentials.getHost(), 
	                    getProtocolName(),
	                    this.pendingCredentials.getPath());
	        }
	    }	    
	}
	
/* </helpers> */

}
