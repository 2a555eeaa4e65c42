/*
 * Checks that settings edited in the Options dialog are stored in AppConfig and applied at once on
 * OK, and are dropped on Cancel. open clicks Tools > Options..., finds the showing OptionsDialog
 * among all windows and checks that the main window is disabled while it is up. The test depends
 * on the fixture's fresh configuration, in which confirmExit and entriesOutline are both true.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.AppConfig;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

/** Tools > Options...: settings edited in the dialog are stored on OK and dropped on Cancel. */
class OptionsDialogTest extends MainWindowFixture {

    static OptionsDialog open() throws Exception {
        menu("Tools", "Options...");
        OptionsDialog[] d = new OptionsDialog[1];
        edt(() -> {
            // The dialog is found by scanning the open windows, because the menu click returns no
            // reference to it.
            for (Window w : Window.getWindows()) if (w instanceof OptionsDialog && w.isShowing()) d[0] = (OptionsDialog) w;
        });
        assertNotNull(d[0], "Options dialog not shown");
        assertFalse(frame.isEnabled(), "the main window waits while the dialog is open");
        return d[0];
    }

    @Test
    void okStoresEditedSettingsAndCancelDropsThem() throws Exception {
        assertTrue(AppConfig.confirmExit);
        assertTrue(AppConfig.entriesOutline);
        // The outline panel is visible at the start, matching entriesOutline being true.
        assertTrue(tab.result.isVisible());
        OptionsDialog d = open();
        edt(() -> {
            JCheckBox confirm = button(d, JCheckBox.class, "Confirm exit");
            assertTrue(confirm.isSelected(), "dialog shows the stored setting");
            confirm.setSelected(false);
            button(d, JCheckBox.class, "Display entries outline on the right").setSelected(false);
            button(d, JButton.class, "OK").doClick(0);
        });
        assertFalse(d.isShowing());
        assertTrue(frame.isEnabled());
        assertFalse(AppConfig.confirmExit);
        assertFalse(AppConfig.entriesOutline);
        // The open tab's outline panel follows entriesOutline right after OK, with no reopen.
        assertFalse(tab.result.isVisible(), "outline bar hidden at once");

        OptionsDialog again = open();
        edt(() -> {
            JCheckBox confirm = button(again, JCheckBox.class, "Confirm exit");
            assertFalse(confirm.isSelected());
            confirm.setSelected(true);
            button(again, JButton.class, "Cancel").doClick(0);
        });
        assertFalse(again.isShowing());
        assertTrue(frame.isEnabled());
        assertFalse(AppConfig.confirmExit, "Cancel keeps the stored value");
        // A third opening proves that the unticked box from the cancelled dialog was not kept
        // anywhere.
        OptionsDialog third = open();
        edt(() -> {
            assertFalse(button(third, JCheckBox.class, "Confirm exit").isSelected(), "the dropped edit is not shown again");
            button(third, JButton.class, "Cancel").doClick(0);
        });
    }
}
