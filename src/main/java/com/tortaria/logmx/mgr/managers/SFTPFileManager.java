package com.tortaria.logmx.mgr.managers;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;
import com.xtcorp.xtlnf.XtToolkit;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.LogUtils;
import unnamed.MainFrame;
import unnamed.SftpConnection;
import unnamed.SftpLineReader;

/**
 * Manager to access a remote log file using SFTP protocol.
 */
public class SFTPFileManager extends LogFileManager {

	@Override
	public String getName() {
		return "SFTP file manager";
	}
	
	public LogURL getTemplateLogURL() {
		if (templateUrl == null) {
			templateUrl = new LogURL();
			templateUrl.addParameter(new LogURLParameter("Login", LogURLParameterType.LOGIN));
			templateUrl.addParameter(new LogURLParameter("Host", LogURLParameterType.HOST));
			templateUrl.addParameter(new LogURLParameter("Port", LogURLParameterType.INTEGER, Integer.valueOf(22), true));
			templateUrl.addParameter(new LogURLParameter("File", LogURLParameterType.FILEPATH));
		}
		return templateUrl;
	}

	@Override
	public String getURLPattern() {
		return "sftp://{Login}@{Host}:[{Port}:]{File}";
	}

	@Override
	public void init(final LogURL url, final String currentUrl) throws Exception {
		login = url.getParameter("Login").getValue().toString();
		host = url.getParameter("Host").getValue().toString();
		file = url.getParameter("File").getValue().toString();
		Object portValue = url.getParameter("Port").getValue();
		if (portValue != null) {
			port = ((Integer)portValue).intValue();
		}
		this.currentUrl = currentUrl;
	}

	@Override
	public String getProtocolName() {
		return "sftp";
	}

	@Override
	public LogFileInfo prepareForReading() throws Exception {
		this.connection = new SftpConnection(login, host, port);
		this.connection.connect();
		this.sftpChannel = connection.getChannel();
		// The file info is read by a stat on the freshly opened channel.
		return getCurrentFileInfo();
	} 
	
	@Override
	public void newEncodingDetected() {
		// Nothing to do
	}	

	private final void openRemoteStream(long fromOffset) throws Exception {
		// Any earlier stream is closed first, since every reposition opens a new GET.
		if (this.remoteStream != null) {
			try {
				this.remoteStream.close();
			}
			catch (IOException iof) {
				// Nothing to do
			}
		}
		try {
			// A GET with a start offset lets reading resume mid-file without downloading the
			// earlier bytes.
			this.remoteStream = this.sftpChannel.get(file, null, fromOffset);
		}
		catch (Exception e) {
			throw new Exception(
					"Unexpected error on SFTP [GET] command.\n" +
					"Here is the error caught by the underlying SFTP layer:\n\n"
					+ LogUtils.describeThrowable(e),
					e);
		}
		this.lineReader = new SftpLineReader(
				new InputStreamReader(this.remoteStream, getEncoding()), 
				16384, 
				fromOffset);
	}
	
	@Override
	public String readLine() throws Exception {

		// Create stream and reader on demand
		if (this.startPending) {
			openRemoteStream(0);
			this.startPending = false;
		}

		// An "input stream returned zero bytes" error is treated as the end
		// of the file
		try {
			// Some SFTP streams signal end of data with this IOException instead of returning
			// null, so it is mapped to end of file.
			return this.lineReader.nextLine();
		}
		catch (IOException ioe) {
			if (ioe.getMessage() != null && 
				ioe.getMessage().contains("input stream returned zero bytes")) {
				return null;
			}
			throw ioe;
		}
	}

	@Override
	public void releaseResources(boolean force) {
		// The state is reset even on forced release; on a forced release the connection is kept
		// open.
		this.startPending = true;
		this.offset = 0;
		if (!force) {
			try {
				if (this.lineReader != null) {
					this.lineReader.close();
				}
				if (this.connection != null) {
					this.connection.disconnect();
				}
				this.sftpChannel = null;
			}
			catch (Exception e) {
			}
		}
	}

	public String getCurrentURL() {
		return currentUrl;
	}

	public long getCurrentFileLastModifDate() {
		LogFileInfo lfi = getCurrentFileInfo();
		return (lfi != null) ? lfi.getFileDate() : 0;
	}

	public long getCurrentFileSize() {
		LogFileInfo lfi = getCurrentFileInfo();
		return (lfi != null) ? lfi.getFileSize() : -1;
	}
	
	public LogFileInfo getCurrentFileInfo() {
		LogFileInfo lfi = new LogFileInfo();
		try {
			if (this.sftpChannel != null) {
				SftpATTRS attrs = this.sftpChannel.stat(file);
				lfi.setFileSize(attrs.getSize());
				// SFTP mtime is in seconds; multiplied by 1000 for milliseconds, e.g. 1700000000
				// gives 1700000000000.
				lfi.setFileDate(((long)attrs.getMTime()) * 1000);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return lfi;
	}

	@Override
	public byte[] readFileHeader(int requestedSize) throws Exception {
		
		// The header read opens its own stream, so it is serialized against other reads through
		// the shared mutex.
		synchronized (this.READ_MUTEX) {
			
			this.openRemoteStream(0);
			
			
			// A negative size is interpreted as a request for reading the
			// whole file.
			if (requestedSize < 0) {
				requestedSize = (int)getCurrentFileSize();
			}
			
			byte[] readData = new byte[requestedSize];
			// A single read may return fewer bytes than requested, or -1 at end of file,
			// so reads are repeated until the buffer is full or the end is reached.
			int read = 0;
			int n;
			while (read < requestedSize
					&& (n = this.remoteStream.read(readData, read, requestedSize - read)) > 0) {
				read += n;
			}
	
			// Only the bytes actually read are returned
			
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
	}

	public AutoRefreshLineInfo readLineAtOffset(long offsetInFile) 
	throws Exception {

		// A new stream is opened when the requested offset differs from where the last line ended,
		// and also whenever offset is 0, since 0 is the reset value after releaseResources.
		if ((this.offset != offsetInFile) || (this.offset == 0)) {
			this.openRemoteStream(offsetInFile);
		}

		final String line = this.lineReader.nextLine();
		// Holding the end offset of this line lets the next sequential call continue on the same
		// stream.
		this.offset = this.lineReader.getPosition();
		return new AutoRefreshLineInfo(line, this.lineReader.isEndOfInput());
	}

	public long getCurrentOffset() {
		return this.offset;
	}
	
	// Manager support
	public boolean supportRandomAccess() {
		return true;
	}
	public boolean supportFileDelete() {
		return true;
	}
	public boolean supportFileFlush() {
		return true;
	}
	public boolean supportHeaderReading() {
		return true;
	}
	public boolean deleteFile() {
		try {
			this.sftpChannel.rm(file);
			return true;
		}
		catch (SftpException se) {
			XtToolkit.dialogError(
					"Unable to delete file.\n" +
					"Here is the error caught by the underlying SFTP layer:"
					+"\n\n"+LogUtils.describeThrowable(se), 
					MainFrame.getInstance());
			return false;
		}
	}
	public boolean flushFile() {
		try {
			// Flushing is done by overwriting the existing file with an
			// empty file.
			ByteArrayInputStream bais = new ByteArrayInputStream(new byte[0]);
			// Overwriting with an empty stream truncates the remote file to zero bytes.
			this.sftpChannel.put(bais, file, ChannelSftp.OVERWRITE);
			return true;
		}
		catch (SftpException se) {
			XtToolkit.dialogError(
					"Unable to flush file.\n" +
					"Here is the error caught by the underlying SFTP layer:"
					+"\n\n"+LogUtils.describeThrowable(se), 
					MainFrame.getInstance());
			return false;
		}
	}

	// Remote file
	private String login = null, host = null, file = null;
	private int port = 22;
	private ChannelSftp sftpChannel = null;
	private SftpConnection connection = null;
	private SftpLineReader lineReader = null;
	private InputStream remoteStream = null;
	private String currentUrl = null;
	/**
	 * -1 means no line has been read at an offset yet.
	 */
	private long offset = -1;
	private boolean startPending = true;
	private static LogURL templateUrl = null;

	// Icon
	final private static Icon FILE_TYPE_ICON = new ImageIcon(
			XtToolkit.getPicsFile("gfx_network_file.png"));

	public Icon getFileTypeIcon() {
		return FILE_TYPE_ICON;
	}

	@Override
	public ManagerSpecVersion getSpecificationVersion() {
		return ManagerSpecVersion.V1_1;
	}
	
}
