package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Two tabs of the same log: the menu items that follow a tab's state. */
class TabsAndWindowTest extends MainWindowFixture {

    static FileContext second; // the second tab, current after the start

    @BeforeAll
    static void openSecondLog() throws Exception {
        OpenOptions o = OpenOptions.defaults();
        o.paths = new String[] {Files.copy(home.resolve("app.xml"), home.resolve("other.xml")).toString()};
        frame.startLoad(o);
        await(() -> frame.getCurrentTab() != tab && frame.getCurrentTab().isReady() && !frame.isLoading());
        second = frame.getCurrentTab();
    }

    @Test
    void toggleMenuItemsFollowTheTabAndTheBarShownByTheToolbar() throws Exception {
        menu("Tools", "Enable file auto-refresh");
        await(() -> second.loading);
        menu("Window", "Next");
        await(() -> frame.getCurrentTab() == tab);
        menuItem("Tools", "Enable file auto-refresh"); // the first tab is not tailed
        menu("Window", "Next");
        await(() -> frame.getCurrentTab() == second);
        menu("Tools", "Disable file auto-refresh");
        await(() -> !second.loading);

        JButton calendar = button(frame.getContentPane(), JButton.class, "Filter log entries by date/time");
        edt(calendar::doClick);
        await(() -> second.tableModel.isVisible());
        edt(MainWindowFixture::closeDatePicker);
        menu("Edit", "Hide filtering bar");
        edt(() -> assertFalse(second.tableModel.isVisible()));
        menuItem("Edit", "Show filtering bar");
    }
}
