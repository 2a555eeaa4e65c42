/*
 * Asks an update server for the latest release version and tells the user in dialogs whether a
 * newer one exists. checkForUpdates builds the query URL from the hard-coded current version and
 * the running Java version. fetchLatestVersion then sets the JVM-wide HTTP proxy system properties
 * from AppConfig.proxySettings and reads the first response line. The two version strings are
 * compared with ConfigValues.parseVersion. A network failure shows a warning and yields null,
 * which ends the check without a further dialog.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.ConfigValues;
import com.xtcorp.xtlnf.XtToolkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.URL;

public final class NewVersionChecker
{
	/**
	 * _verbose only adds the "already latest" dialog; a newer version is announced either way.
	 */
	public static void checkForUpdates(boolean _verbose)
	{
		String currentVersion = "v1.3.3";
		String urlStr = "http://www.updates.example/check_update.php?ver="
			+ currentVersion + "&java="
			+ System.getProperty("java.version");
		String newVersion = fetchLatestVersion(urlStr);

		if (newVersion == null)
			return;

		if (ConfigValues.parseVersion(newVersion)
			> ConfigValues.parseVersion(currentVersion))
		{
			XtToolkit.dialogInfo(
				"A new version of LogMX is available:\n\n" + "your version: "
				+ currentVersion + "\n" + "new version: " + newVersion
				+ "\n\n" + "Visit  www.updates.example  to get this version.",
				MainFrame.getInstance());
		}
		else if (_verbose)
			XtToolkit.dialogInfo("You already have the latest version of LogMX (" + currentVersion + ")", MainFrame.getInstance());
	}

	private static String fetchLatestVersion(String _urlAddr)
	{
		String latestVersion = null;

		try
		{
			ProxySettings s = AppConfig.proxySettings;

			// The properties are process-wide, so they are cleared first; otherwise a proxy set by
			// an earlier call would still apply when the proxy is now inactive.
			System.setProperty("http.proxySet", "false");
			System.setProperty("http.proxyHost", "");
			System.setProperty("http.proxyPort", "");
			System.setProperty("http.proxyType", "");

			if (s.isActive())
			{
				if (s.isSecure())
					Authenticator.setDefault(new ProxyAuthenticator(s));

				System.setProperty("http.proxySet", "true");
				System.setProperty("http.proxyHost", s.getName());
				System.setProperty("http.proxyPort", s.getPort() + "");
				System.setProperty("http.proxyType", "4");
			}

			URL url = new URL(_urlAddr);
			InputStream in = url.openStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
						in));
			// Only the first response line is used; an empty response makes readLine return null,
			// so checkForUpdates returns silently.
			latestVersion = reader.readLine();
			reader.close();
			in.close();
		}
		catch (Exception _ex)
		{
			_ex.printStackTrace();
			XtToolkit.dialogWarning(
				"Unable to check for a new version from LogMX website.\n"
				+ "Please check your internet connexion or \n"
				+ "your proxy settings in LogMX Options ('Network' tab).\n\n"
				+ "To manually check for updates, please visit www.updates.example.",
				MainFrame.getInstance());
		}

		return latestVersion;
	}

}
