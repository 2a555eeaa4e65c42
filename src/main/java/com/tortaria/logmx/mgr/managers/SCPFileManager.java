/*
 * Reads a remote log file by running scp in source mode over an SSH exec channel opened with JSch.
 * init copies login, host, port and path out of the parsed URL. prepareForReading must run next:
 * it connects the session, optionally through an HTTP proxy, starts the remote "scp -f", sends the
 * acknowledgements, parses the size header and returns the file size. readLine then streams lines
 * until null, and releaseResources closes the reader and disconnects the session. Random access,
 * header reading, delete and flush are not offered: their support flags return false, and the
 * matching methods either throw or return false.
 */
package com.tortaria.logmx.mgr.managers;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;
import com.xtcorp.xtlnf.XtToolkit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.SftpLineReader;
import unnamed.LogUtils;
import unnamed.ProxyChecker;
import unnamed.ProxySettings;
import unnamed.SftpUserInfo;
import unnamed.TripleDesCipher;

/**
 * Manager to access a remote log file using SCP protocol.
 */
public class SCPFileManager extends LogFileManager {

	@Override
	public String getName() {
		return "SCP file manager";
	}
	
	public LogURL getTemplateLogURL() {
		// The template is built once and kept in a static field, so every instance returns the
		// same LogURL.
		if (templateUrl == null) {
			templateUrl = new LogURL();
			templateUrl.addParameter(new LogURLParameter("Login", LogURLParameterType.LOGIN));
			templateUrl.addParameter(new LogURLParameter("Host", LogURLParameterType.HOST));
			// The Port parameter is created with a value of 22.
			templateUrl.addParameter(new LogURLParameter("Port", LogURLParameterType.INTEGER, Integer.valueOf(22), true));
			templateUrl.addParameter(new LogURLParameter("File", LogURLParameterType.FILEPATH));
		}
		return templateUrl;
	}

	@Override
	public String getURLPattern() {
		return "scp://{Login}@{Host}:[{Port}:]{File}";
	}

	@Override
	public void init(final LogURL url, final String currentUrl) throws Exception {
		// Login, Host and File must hold values, because toString() is called on them directly;
		// only Port is checked for null.
		login = url.getParameter("Login").getValue().toString();
		host = url.getParameter("Host").getValue().toString();
		file = url.getParameter("File").getValue().toString();
		Object portValue = url.getParameter("Port").getValue();
		// When Port has no value, the port field keeps its default of 22.
		if (portValue != null) {
			port = ((Integer)portValue).intValue();
		}
		this.currentUrl = currentUrl;
	}

	@Override
	public String getProtocolName() {
		return "scp";
	}

	@Override
	public LogFileInfo prepareForReading() throws Exception {
		
		SftpUserInfo ui = new SftpUserInfo(host, login, "scp");

		ProxySettings proxySettings = AppConfig.proxySettings;

		// Try to connect
		JSch jsch = new JSch();
		// A new session is created on every call; the port is the one init stored, or 22.
		session = jsch.getSession(login, host, port);
		session.setUserInfo(ui);
		
		// Set connection timeout
		session.setTimeout(AppConfig.cxTimeout * 1000);
		
		// Use a proxy?
		boolean isProxyUsed = ProxyChecker.isAllowed(host, proxySettings);
		if (isProxyUsed) {
			ProxyHTTP proxy = new ProxyHTTP(proxySettings.getName(),
					proxySettings.getPort());
			if (proxySettings.isSecure()) {
				// When the proxy is marked secure, its password is decrypted with TripleDesCipher
				// from the value returned by proxySettings.getPath().
				proxy.setUserPasswd(proxySettings.getUser(), TripleDesCipher
						.decrypt(proxySettings.getPath()));
			}
			session.setProxy(proxy);
		}
		try {
			session.connect();
		}
		catch (Exception e) {

			// Debugging information
			String s = "\n(debug info: "
					+ (isProxyUsed ? " proxy \"" + proxySettings.getName()
							+ "\" used)" : " no proxy used)");

			// Show error to the user
			String errorMsg = e.getMessage();
			String truncatedErrorMsg = null, rootMsg;
			if (errorMsg != null) {
				// The failure is classified by substrings of the lower-cased message, and "proxy
				// error" is tested first. For example, "Auth fail" becomes "auth fail" and
				// produces the login/password message. Any message matching no case, or a null
				// message, goes to rootMsg and is thrown afterwards.
				if ((truncatedErrorMsg = errorMsg.toLowerCase())
						.contains("proxy error")) {
					throw new Exception(
							"Proxy error (unable to use this proxy).\n"
									+ "Please check your proxy settings in \"Options\" > \"Network\".");
				}
				else if (truncatedErrorMsg.contains("socket is not established") ||
						truncatedErrorMsg.contains("java.net.unknownhostexception")) {
					throw new Exception("Unable to contact host \"" + host
							+ "\" on port " + port + "." + s);
				}
				else if (truncatedErrorMsg.contains("auth fail")) {
					throw new Exception("Invalid login/password to connect to "
							+ "host \"" + host + "\".\n\nRetype your password "
							+ "or change it in Network Options dialog."+s);
				}
				else {
					rootMsg = "Unable to connect to host for an unknown reason.\n"
							+ "Please check that a SCP server is running on \""
							+ host
							+ "\" on port "
							+ port
							+ ".\n"
							+ "Here is the error caught by the underlying SCP layer:\n\n"
							+ LogUtils.describeThrowable(e);
				}
			}
			else {
				rootMsg = "Unable to connect to host for an unknown reason.\n"
						+ "Please check that a SCP server is running on \""
						+ host
						+ "\" on port "
						+ port
						+ ".\n"
						+ "Here is the error caught by the underlying SCP layer:\n\n"
						+ LogUtils.describeThrowable(e);
			}
			// Only the two fall-through branches reach this line, and both have assigned rootMsg.
			throw new Exception(rootMsg);
		}
		
		// The password is stored only after a successful connect; when connect fails the method
		// throws before this line.
		ui.storePassword();
		
		// Open command channel
		String command = "scp -f "+quoteRemotePath(file);
		// The path is quoted before it is placed in the remote command line, so spaces or quotes
		// in the file name stay part of one argument.
		Channel channel= session.openChannel("exec");
		((ChannelExec)channel).setCommand(command);
		outputStream = channel.getOutputStream();
		inputStream = channel.getInputStream();
		channel.connect();
		
		// Read buffer size, in characters, passed to the line reader.
		int bufSize = 16384;
		// In the SCP protocol the sink sends a zero byte to signal it is ready, and the remote
		// source answers with the "C" header line.
		sendAck();
		// The header is acknowledged in advance: the line reader looks one char past the
		// header's line break, and the source sends the data only once the header is acknowledged.
		sendAck();
		
		lineReader = new SftpLineReader(
				new InputStreamReader(inputStream, getEncoding()), 
				bufSize, 0L);
		
		// Read returned file's size, use a regular expression to validate 
		// SCP reply
		String readLine = lineReader.nextLine();
		Matcher m;
		// A header such as "C0644 1234 app.log" matches, and group 1 is "1234". Any other reply,
		// such as an error text, takes the else branch.
		if ((m = SIZE_PATTERN.matcher(readLine)).matches()) {
			
			// Good, we got a correct size
			String sizeStr = m.group(1);
			long size = 0;
			try {
				// The regex admits digits only, so parsing can fail only when the number exceeds
				// the range of a long.
				size = Long.parseLong(sizeStr, 10);
			}
			catch (NumberFormatException e) {
				throw new Exception("Invalid file size received from remote SCP: ["+sizeStr+"]");
			}
			
			// Set the reader's expected size to the file size
			// The cast truncates sizes above Integer.MAX_VALUE.
			lineReader.setExpectedSize((int)size);
			lineReader.setPosition(0);
			// The size comes from the SCP header. The date is passed as 0 because the header
			// carries none.
			return new LogFileInfo(size, 0);
		}
		else {
			
			// Remove characters that are not letters, spaces, digits or
			// punctuation
			String cleanedReadLine = readLine.replaceAll("[\\P{L}&&\\P{Space}&&\\P{Alnum}&&\\P{Punct}]", "");

			// An error occurred. Wrap this error in an exception object.
			throw new Exception("Successfuly connected but got remote SCP error:\n"+
					cleanedReadLine);
		}
	}

	@Override
	public String readLine() throws Exception {
		String s = lineReader.nextLine();
		// A null line marks the end of the file data, and one more acknowledgement is sent to the
		// remote scp at that point.
		if (s == null) {			
			sendAck();
		}
		return s;
	}
	
	private void sendAck() throws IOException {
		// Writes a single zero byte. The flush is needed so the byte leaves the buffer and reaches
		// the remote side at once.
		outputStream.write(SCPFileManager.ZERO_BYTE, 0, 1);
		outputStream.flush();	
	}

	// Quotes a remote path for the remote shell, keeping a leading "~/"
	// so that it is still expanded to the user's home directory
	private static String quoteRemotePath(String path) {
		String prefix = "";
		// Example: "~/logs/a'b.log" keeps "~/" outside the quotes and becomes ~/'logs/a'\''b.log'.
		// Each embedded quote closes the string, adds an escaped quote and reopens it.
		if (path.startsWith("~/")) {
			prefix = "~/";
			path = path.substring(2);
		}
		return prefix + "'" + path.replace("'", "'\\''") + "'";
	}

	@Override
	public void releaseResources(boolean force) {
		try {
			// lineReader is null when prepareForReading failed before opening the channel.
			if (lineReader != null)
				lineReader.close();
		}
		catch (IOException e) {
		}
		// Disconnecting the session also ends the exec channel opened on it.
		session.disconnect();
	}

	public String getCurrentURL() {
		return currentUrl;
	}
	/**
	 * No date or size is tracked for an SCP stream, so 0 and -1 are returned.
	 */
	public long getCurrentFileLastModifDate() {
		return 0;
	}
	public long getCurrentFileSize() {
		return -1;
	}
	@Override
	public byte[] readFileHeader(int requestedSize) {
		throw new RuntimeException("Unsupported feature");
	}
	public AutoRefreshLineInfo readLineAtOffset(long offsetInFile) {
		throw new RuntimeException("Unsupported feature");
	}
	public long getCurrentOffset() {
		throw new RuntimeException("Unsupported feature");
	}
	public boolean supportRandomAccess() {
		return false;
	}
	public boolean supportFileDelete() {
		return false;
	}
	public boolean supportFileFlush() {
		return false;
	}
	public boolean supportHeaderReading() {
		return false;
	}
	public boolean deleteFile() {
		return false;
	}
	public boolean flushFile() {
		return false;
	}

	// Remote file
	private String login = null, host = null, file = null;
	/**
	 * Used when the URL's Port parameter has no value.
	 */
	private int port = 22;
	private Session session = null;
	private OutputStream outputStream = null;
	private InputStream inputStream = null;
	/**
	 * Stays null until prepareForReading has opened the channel and read the header.
	 */
	private SftpLineReader lineReader;
	private String currentUrl = null;
	private static LogURL templateUrl = null;
    private static final byte[] ZERO_BYTE = new byte[] { '\0' };
	/**
	 * Matches the SCP header: "C", four mode characters, a space, the size in decimal, a space,
	 * then the file name.
	 */
	private static final Pattern SIZE_PATTERN = Pattern.compile("^C.... ([0-9]+) .*$");
	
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
