/*
 * JSch user-info callbacks for an SFTP login on one host, user and location. The password is
 * fetched from PasswordStore the first time a password or keyboard-interactive prompt needs it,
 * and is then cached. The store's optional flag decides whether storePassword writes the password
 * back.
 */
package unnamed;

import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import javax.swing.JOptionPane;

public final class SftpUserInfo implements UIKeyboardInteractive, UserInfo {
   private String host = null;
   private String user = null;
   private String        password = null;
   private String        location        = null;
   private boolean       shouldStore        = false;

   public SftpUserInfo(String user, String host, String location) {
      this.user = user;
      this.host = host;
      this.location = location;
   }

   public final String getPassword() {
      return this.password;
   }

   // Host key questions are put to the user, who decides whether to go on.
   public final boolean promptYesNo(String text) {
      return JOptionPane.showConfirmDialog(null, text, "SSH host key",
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
   }

   public final String getPassphrase() {
      return null;
   }

   public final boolean promptPassphrase(String text) {
      return true;
   }

   public final void storePassword() {
      if (this.shouldStore) {
         PasswordStore.savePassword(this.host, this.user, this.location,
               this.password);
      }

   }

   /**
    * Looks up a password only while none is cached. A failed lookup leaves the password null, so
    * the next prompt looks it up again.
    */
   private boolean fetchPassword() {
      if (this.password == null) {
         OptionalParameter opt = PasswordStore.getCredentials(
               this.host, this.user, this.location);
         this.password = opt.getPath();
         this.shouldStore = opt.optional;
         if (this.password == null) {
            return false;
         }
      }
      return true;
   }

   public final boolean promptPassword(String question) {
      return this.fetchPassword();
   }

   public final void showMessage(String message) {
   }

   public final String[] promptKeyboardInteractive(String destination,
         String name, String instruction, String[] prompt, boolean[] echo) {
      // Answers only a single non-echoed prompt, using the cached or fetched password. Any other
      // prompt shape, or a missing password, returns null.
      return prompt.length == 1 && echo[0] == false
            ? (this.password == null && !this.fetchPassword()
                  ? null
                  : new String[] { this.password })
            : null;
   }
}
