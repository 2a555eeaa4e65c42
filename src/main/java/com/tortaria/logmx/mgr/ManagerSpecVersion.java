package com.tortaria.logmx.mgr;

/**
 * Identifies a version of the LogFileManager specification.
 */
public class ManagerSpecVersion {
	
	/**
	 * Version text.
	 */
	private String version = null;
	
	/**
	 * Private constructor: only these instances exist, so versions can be compared with ==.
	 */
	public static final ManagerSpecVersion V1_0 = 
		new ManagerSpecVersion("v1.0");
	
	public static final ManagerSpecVersion V1_1 = 
		new ManagerSpecVersion("v1.1");
	
	/**
	 * @see V1_1
	 */
	static final ManagerSpecVersion V1_1_ALIAS = V1_1;

	
/* <constructors> */	
	
	private ManagerSpecVersion (String aVersion) {
		this.version = aVersion;
	}

/* </constructors> */

	
/* <helpers> */
	
	public final String toString() {
		return this.version;
	}
	
	public String getVersion() {
	    return this.version;
	}
	
/* </helpers> */

}
