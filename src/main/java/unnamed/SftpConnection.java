/*
 * Wraps one JSch SFTP session to a given user, host and port. Call connect, then use getChannel,
 * and finally disconnect. connect builds the session with an SftpUserInfo and the configured
 * timeout, and goes through an HTTP proxy when ProxyChecker allows it for this host. Connection
 * failures are turned into exceptions whose messages name the likely cause. getChannel returns
 * null until connect has opened the channel.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.tortaria.logmx.AppConfig;

public final class SftpConnection {

    private String user = null;
    private String host = null;
    private int port = 22;
    private Session session = null;
    private ChannelSftp channel = null;


    public SftpConnection(String user, String host, int port) {

        this.user = user;
        this.host = host;
        this.port = port;
    }// SftpConnection


    //
    // connect
    //
    public final void connect() throws Exception {

        SftpUserInfo userInfo = new SftpUserInfo(host, user, "sftp");
        ProxySettings proxy = AppConfig.proxySettings;
        Exception ex = null;

        JSch jsch = new JSch();
        session = jsch.getSession(user, host, port);
        session.setUserInfo(userInfo);
        // setTimeout takes milliseconds, so the configured value is scaled by 1000; a setting of
        // 30 gives 30000 ms.
        session.setTimeout(AppConfig.cxTimeout * 1000);

        // Determine if we have to use a HTTP proxy
        boolean useProxy = ProxyChecker.isAllowed(host, proxy);

        if (useProxy) {
            // Set HTTP proxy
            ProxyHTTP ph = new ProxyHTTP(proxy.getName(), proxy.getPort());
            // The proxy password is decrypted here, so a decryption error leaves connect before
            // any network attempt is made.
            if (proxy.isSecure())  // if the proxy requires auth
                ph.setUserPasswd(proxy.getUser(), TripleDesCipher.decrypt(
                        proxy.getPath()));
            session.setProxy(ph);
        }

        // Initiate connection with server
        try {
            session.connect();
        } catch (final Exception ex2) {
            ex = ex2;
            ex2.printStackTrace();
            // sb holds a suffix saying whether a proxy was used. Only the unreachable-host and
            // login-failure messages append it.
            final StringBuilder sb = new StringBuilder("\n(debug info: ");
            if (useProxy) {
                sb.append(" proxy \"");
                sb.append(proxy.getName());
                sb.append("\" used)");
            } else {
                sb.append(" no proxy used)");
            }

            // Msg for the user
            String msg = ex2.getMessage();
            // With no message there is nothing to match against, so the generic text is thrown
            // together with the full description of the caught exception.
            if (msg == null) { // a null msg is possible for an Exception
                throw new Exception("Unable to connect to host for an unknown reason."
                        + "\nPlease check that a SFTP server is running on \"" +
                        host + "\" on port " + port + ".\n"
                        + "Here is the error caught by the underlying SFTP layer:"
                        + "\n\n" + LogUtils.describeThrowable(ex));
            }

            // Lower-casing makes the checks below case-insensitive; "Auth fail" matches "auth
            // fail". The checks run in order: proxy error, then unreachable host, then bad login;
            // the first match wins and anything else gets the generic text.
            msg = msg.toLowerCase();
            String newMsg;
            if (msg.contains("proxy error")) {
                newMsg = "Proxy error (unable to use this proxy)."
                        + "\nPlease check your proxy settings in "
                        + "\"Options\" > \"Network\".";
                throw new Exception(newMsg);
            } else if (msg.contains("socket is not established") ||
                    msg.contains("java.net.unknownhostexception")) {
                newMsg = "Unable to contact host \"" + host
                        + "\" on port " + port + "." + sb.toString();
                throw new Exception(newMsg);
            } else if (msg.contains("auth fail")) {
                newMsg = "Invalid login/password to connect to host \"" + host
                        + "\".\n\nRetype your password or change it in " +
                        "Network Options dialog." + sb.toString();
                throw new Exception(newMsg);
            } else {
                newMsg = "Unable to connect to host for an unknown reason."
                        + "\nPlease check that a SFTP server is running on \"" +
                        host + "\" on port " + port + ".\n"
                        + "Here is the error caught by the underlying SFTP layer:"
                        + "\n\n" + LogUtils.describeThrowable(ex);
                throw new Exception(newMsg);
            }
        }


        //  Save the password if the user asked to remember it
        userInfo.storePassword();

        // Establish the channel with the sftp process
        channel = (ChannelSftp) session.openChannel("sftp");
        // Reached only after session.connect succeeded, so storePassword above never runs for a
        // refused login. The sftp channel is then opened on that session.
        channel.connect();
    }// connect


    public final ChannelSftp getChannel() {

        return channel;
    }// getChannel


    public final void disconnect() {

        // The channel is closed before its session. The null checks let disconnect be called even
        // if connect never ran or failed partway.
        if (channel != null) {
            channel.disconnect();
        }

        if (session != null) {
            session.disconnect();
        }
    }// disconnect

}// SftpConnection
