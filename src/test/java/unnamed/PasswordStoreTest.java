package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.AppConfig;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Remembered remote passwords: kept encrypted in the configuration and found again at the next start. */
class PasswordStoreTest {

    @TempDir Path home;

    @Test
    void rememberedPasswordIsSavedEncryptedAndFoundAfterRestart() throws Exception {
        // The configuration lives under the temporary home. An empty file is loaded first so that
        // saving has a configuration to write.
        System.setProperty("user.home", home.toString());
        File configDir = new File(home.toFile(), ".logviewer");
        configDir.mkdirs();
        File configFile = new File(configDir, "logmx.properties");
        configFile.createNewFile();
        AppConfig.loadConfiguration(configDir.getPath() + File.separator);

        // Contains a space, '@' and brackets, the characters the account label uses, so the stored
        // value has to survive them.
        String password = "pa ss@w[0]rd";
        PasswordStore.savePassword("bob", "logs.test", "sftp", password);
        AppConfig.windowBounds = new java.awt.Rectangle(0, 0, 800, 600); // set by MainFrame.exitApplication
        AppConfig.saveConfiguration();
        // The saved file must not hold the password as plain text.
        assertFalse(Files.readString(configFile.toPath()).contains(password));

        // The next start reads the account back; user, host and protocol match whatever their case.
        AppConfig.loadConfiguration(configDir.getPath() + File.separator);
        assertEquals(1, AppConfig.userAccounts.size());
        UserAccount account = (UserAccount) AppConfig.userAccounts.get(0);
        assertEquals("bob@logs.test  [sftp]", account.toLabel());
        // The account keeps the stored form, not the password itself.
        assertNotEquals(password, account.getPath());
        OptionalParameter credentials = PasswordStore.getCredentials("BOB", "Logs.Test", "SFTP");
        assertEquals(password, credentials.getPath());
        // A password already stored is not flagged to be stored again.
        assertFalse(credentials.optional);
    }
}
