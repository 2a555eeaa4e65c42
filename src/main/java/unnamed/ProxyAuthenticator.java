/*
 * Supplies proxy credentials to Java's networking layer. The user name comes from the proxy
 * settings, and the password is the value of getPath decrypted with TripleDesCipher. If any step
 * throws, a warning dialog is shown and null is returned, so no credentials are offered.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class ProxyAuthenticator extends Authenticator {

    private ProxySettings proxySettings = null;


    ProxyAuthenticator(ProxySettings proxy) {

        proxySettings = proxy;
    }// ProxyAuthenticator


    protected final PasswordAuthentication getPasswordAuthentication() {

        String tmp = null;
        char pwd[] = null;

        try {
            tmp = TripleDesCipher.decrypt(proxySettings.getPath());
            // If decrypt returns null, toCharArray throws NullPointerException, which the catch
            // below also handles.
            pwd = tmp.toCharArray();
        } catch (Exception e) {
            XtToolkit.dialogWarning("Error while decrypting proxy password",
                    MainFrame.getInstance());
            return null;
        }

        return new PasswordAuthentication(proxySettings.getUser(), pwd);
    }// getPasswordAuthentication

}// ProxyAuthenticator
