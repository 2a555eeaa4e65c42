package unnamed;

import com.tortaria.logmx.AppConfig;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.Iterator;

/**
 * Contains saved passwords for user accounts.
 */
public final class PasswordStore {
	
	public static void savePassword(String user, String host,
			String protocol, String password) {
		
		// Keeps the existing entry if one already exists
		UserAccount userAccount = findEntry(user, host, protocol);
		// An existing entry is kept unchanged, so the first saved password for an account is never
		// replaced here.
		if (userAccount != null) {
			return;
		}
		
		String encoded = null;
		try {
			// If encryption throws, encoded stays null and the account is still added.
			encoded = TripleDesCipher.encrypt(password);
		} catch (Exception e) {
			XtToolkit.dialogError("Error while encrypting password: " + e + "\n\n" +
				"This password will NOT be saved since it is in clear-text",
					MainFrame.getInstance());
		}
		UserAccount newEntry = new UserAccount(user, host, protocol, encoded);
		AppConfig.userAccounts.add(newEntry);
	}
	
	private static String loadPassword(String user, String host,
			String protocol) {
		
		// Returns null both when no entry exists and when decryption fails, so getCredentials then
		// asks the user.
		UserAccount userAccount = findEntry(user, host, protocol);
		if (userAccount == null) {
			return null;
		}
		
		String decoded = null;
		try {
			// The encrypted password is the value stored through UserAccount's path field.
			decoded = TripleDesCipher.decrypt(userAccount.getPath());
		} catch (Exception e) {
			XtToolkit.dialogError("Error while decrypting password: " + e,
					MainFrame.getInstance());
		}
		return decoded;
	}
	
	/**
	 * Retrieves a password for the specified user account (user, host and protocol).
	 * If no password is saved, asks the user for it, otherwise returns the saved one.
	 */
	public static OptionalParameter getCredentials(String user,
			String host, String protocol) {
		
		// Checks for saved password otherwise asks for user's password
		String password = loadPassword(user, host, protocol);
		if (password == null) {
			PasswordDialog dialog = new PasswordDialog(user, host, protocol);
			
			// Save new password only if asked by user
			return new OptionalParameter(user, host, protocol, dialog.askPassword(), dialog.isRemembered());
		} 

		// A password that is already stored is not flagged for saving again.
		return new OptionalParameter(user, host, protocol, password,	false);
	}
	
	/**
	 * @return	the user account corresponding to the specified user, host and protocol, null if does not exists
	 */
	private static UserAccount findEntry(String user, String host,
			String protocol) {
		
		for (Iterator iter = AppConfig.userAccounts.iterator(); iter.hasNext();) {

			UserAccount ua = (UserAccount) iter.next();
			// All three keys match case-insensitively, and the first matching account wins.
			if (LogUtils.equalsIgnoreCase(user, ua.getUser())
					&& LogUtils.equalsIgnoreCase(host, ua.getHost())
					&& LogUtils.equalsIgnoreCase(protocol, ua
							.getProtocol())) {
				return ua;
			}
		}
		return null;
	}
	
}
