package com.tortaria.logmx.mgr.managers;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;
import com.tortaria.logmx.mgr.ParserUtils;
import com.xtcorp.xtlnf.XtToolkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.LineRandomAccessFile;

/**
 * Manager to access a local log file.
 */
public class LocalFileManager extends LogFileManager {

	@Override
	public String getName() {
		return "Local file manager";
	}
	
	/**
	 * The template is built once and cached in a static field shared by all instances, so every
	 * local manager returns the same LogURL object with a single "File" parameter.
	 */
	public LogURL getTemplateLogURL() {
		if (templateUrl == null) {
			templateUrl = new LogURL();
			templateUrl.addParameter(new LogURLParameter("File", LogURLParameterType.FILEPATH));
		}
		return templateUrl;
	}

	@Override
	public String getURLPattern() {
		return "[file://]{File}";
	}

	@Override
	public void init(final LogURL url, final String currentUrl) {
		// The URL string itself is taken as the path; the parsed LogURL is not consulted here.
		file = new File(currentUrl);
		absolutePath = file.getAbsolutePath();
	}

	@Override
	public String getProtocolName() {
		return "file";
	}

	@Override
	public String readLine() throws Exception {
		
		// Reader is opened on demand
		if (reader == null) {
			try {
				// The reader is built with the current encoding only on first use, so an encoding
				// set after the first readLine has no effect until releaseResources clears the
				// reader.
				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(file), getEncoding()));
			}
			catch (FileNotFoundException fnfe) {
				throw new IOException("Unable to open file \""+absolutePath+
						"\" in read-only mode.");
			}
		}
		return reader.readLine();
	}
	
	@Override
	public LogFileInfo prepareForReading() throws Exception {
		
		// Existence is checked separately so a missing file gets a "not found" message rather than
		// the generic read-only one below.
		if (!file.exists()) {
			throw new IOException("File not found: \""+absolutePath+"\"");
		}
		
		// Check that the file can be opened for reading
		try {
			// Opened and closed right away only to probe read access; the real reader is created
			// lazily in readLine.
			FileReader fr = new FileReader(file);
			fr.close();
		}
		catch (Exception e) {
			throw new IOException("Unable to open file \""+absolutePath+
					"\" in read-only mode.");
		}
		
		return getCurrentFileInfo();
	}

	@Override
	public String getCurrentURL() {
		return absolutePath;
	}

	@Override
	public boolean deleteFile() {
		return file.delete();
	}

	@Override
	public boolean flushFile() {
		return ParserUtils.truncateFile(file);
	}

	@Override
	public long getCurrentFileLastModifDate() {
		return file.lastModified();
	}

	@Override
	public long getCurrentFileSize() {
		return file.length();
	}
	
	@Override
	public byte[] readFileHeader(int requestedSize) throws Exception {
		
		if (this.randomFile == null) {
			this.randomFile = new LineRandomAccessFile(file, getEncoding());
		}
		// Always rewinds to offset 0, so a header read moves the shared random file away from any
		// position left by readLineAtOffset.
		this.randomFile.seek(0L);
		
		
		// A negative size is interpreted as a request for reading the whole
		// file.
		if (requestedSize < 0) {
			// The cast truncates sizes above Integer.MAX_VALUE.
			requestedSize = (int)getCurrentFileSize();
		}
		
		byte[] readData = new byte[requestedSize];
		// A single read call may return fewer bytes than requested, or -1 at end of file; both
		// cases are handled below.
		int read = this.randomFile.read(readData, 0, requestedSize);
		
		byte[] returnedData = null;
		if (read == requestedSize) {
			
			// We read the right number of bytes, no need to create and copy
			// another array
			returnedData = readData;
		}
		else {
			
			if (read <= 0) {
				
				// The file is empty? or we reached EOF without any byte 
				// read? Anyway, let's return an empty array.
				returnedData = new byte[0];
			}
			else {
				
				// We could only read a little bit of data. Let's copy
				// only the data we could read in a correctly sized array.		
				returnedData = new byte[read];
				System.arraycopy(readData, 0, returnedData, 0, read);
			}
		}
		
		return returnedData;
	}

	public AutoRefreshLineInfo readLineAtOffset(long offsetInFile) 
	throws Exception {
		
		// Create random access file on demand
		if (this.randomFile == null) {
			this.randomFile = new LineRandomAccessFile(file, getEncoding());
		}
		// The random file is shared with readFileHeader, so every call seeks explicitly instead of
		// relying on the previous position.
		this.randomFile.seek(offsetInFile);
		
		String line = randomFile.nextLine();
		// Records where the next line starts, e.g. reading "abc\n" from offset 0 leaves the
		// pointer at 4.
		currentOffset = randomFile.getFilePointer();
		return new AutoRefreshLineInfo(line, randomFile.isEof());
	}

	@Override
	public void releaseResources(boolean force) {
		try {
			if (reader != null) {
				reader.close();
			}
		}
		catch (IOException e) {
		}
		try {
			if (randomFile != null) {
				randomFile.close();
			}
		}
		catch (IOException e) {
			// Close failures on the reader are ignored silently, while failures on the random file
			// are only printed; both references are cleared either way so the next read reopens
			// them.
			e.printStackTrace();
		}
		reader = null;
		randomFile = null;
	}

	@Override
	public long getCurrentOffset() {
		return currentOffset;
	}
	
	// Manager features
	public boolean supportFileDelete() {
		return true;
	}
	public boolean supportFileFlush() {
		return true;
	}
	public boolean supportRandomAccess() {
		return true;
	}
	@Override
	public boolean supportHeaderReading() {
		return true;
	}

	// Local file
	private BufferedReader reader = null;
	private LineRandomAccessFile randomFile = null;
	private File file = null;
	private String absolutePath = null;
	/**
	 * Stays -1 until the first readLineAtOffset call.
	 */
	private long currentOffset = -1;
	private static LogURL templateUrl = null;

	// Icon
	final public static Icon FILE_TYPE_ICON = new ImageIcon(
			XtToolkit.getPicsFile("gfx_local_file.png"));

	public Icon getFileTypeIcon() {
		return FILE_TYPE_ICON;
	}

	@Override
	public ManagerSpecVersion getSpecificationVersion() {
		return ManagerSpecVersion.V1_1;
	}
	

}
