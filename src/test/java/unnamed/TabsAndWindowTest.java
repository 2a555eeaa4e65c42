/*
 * Opens two more copies of the fixture's log so that several tabs exist, then checks Window menu
 * navigation, Maximize and Restore, and Close others, and that the Tools and Edit menu items
 * follow the current tab's state. The tests run in a fixed order because the second one closes
 * every tab but the first, and the first test still needs the second tab.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Several tabs of the same log: the Window menu, and the menu items that follow a tab's state. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TabsAndWindowTest extends MainWindowFixture {

    static FileContext second; // the second tab, current after the start

    @BeforeAll
    static void openSecondLog() throws Exception {
        second = open("other.xml");
    }

    /** Opens a copy of the log in a new tab, as the open dialog does, and returns that tab. */
    static FileContext open(String name) throws Exception {
        FileContext before = frame.getCurrentTab();
        OpenOptions o = OpenOptions.defaults();
        // Each call copies app.xml under a new name, which must not exist yet, since Files.copy
        // throws FileAlreadyExistsException otherwise.
        o.paths = new String[] {Files.copy(home.resolve("app.xml"), home.resolve(name)).toString()};
        frame.startLoad(o);
        // Waits for a different current tab that is ready and for loading to end, so the tab
        // returned is the one just opened.
        await(() -> frame.getCurrentTab() != before && frame.getCurrentTab().isReady() && !frame.isLoading());
        return frame.getCurrentTab();
    }

    static List<FileContext> openTabs() {
        List<FileContext> open = new ArrayList<>();
        // Null and empty tab slots are skipped; only tabs holding a log count as open.
        for (Object t : frame.getTabs()) if (t != null && !((FileContext) t).isEmpty()) open.add((FileContext) t);
        return open;
    }

    @Test
    @Order(1)
    void toggleMenuItemsFollowTheTabAndTheBarShownByTheToolbar() throws Exception {
        // Enabling auto-refresh on the second tab shows up as its loading flag; the first tab then
        // still offers Enable, so the item follows the tab, not a shared state.
        menu("Tools", "Enable file auto-refresh");
        await(() -> second.loading);
        menu("Window", "Next");
        await(() -> frame.getCurrentTab() == tab);
        menuItem("Tools", "Enable file auto-refresh"); // the first tab is not tailed
        menu("Window", "Next");
        await(() -> frame.getCurrentTab() == second);
        menu("Tools", "Disable file auto-refresh");
        await(() -> !second.loading);

        // The calendar button shows the current tab's filtering bar; the date picker it opens is
        // closed before the menu is used.
        JButton calendar = button(frame.getContentPane(), JButton.class, "Filter log entries by date/time");
        edt(calendar::doClick);
        await(() -> second.tableModel.isVisible());
        edt(MainWindowFixture::closeDatePicker);
        menu("Edit", "Hide filtering bar");
        edt(() -> assertFalse(second.tableModel.isVisible()));
        // Finding the item under its Show label is the check that the Hide action took effect.
        menuItem("Edit", "Show filtering bar");
    }

    @Test
    @Order(2) // closes the other tabs
    void restoreGivesBackTheDividersAndNextThenCloseOthersKeepTheNextTab() throws Exception {
        int[] dividers = new int[2];
        // Divider positions are read on the event thread before Maximize, so that the state after
        // Restore can be compared with them.
        edt(() -> { dividers[0] = frame.getMainSplit().getDividerLocation(); dividers[1] = frame.getLogSplit().getDividerLocation(); });
        menu("Window", "Maximize");
        // Maximize and Restore are awaited through the tab bar's scroll state, since neither takes
        // effect within the menu click.
        await(() -> frame.getTabBar().isScrollingRight());
        menu("Window", "Restore");
        await(() -> !frame.getTabBar().isScrollingRight());
        edt(() -> assertArrayEquals(dividers, new int[] {frame.getMainSplit().getDividerLocation(), frame.getLogSplit().getDividerLocation()}));

        open("third.xml");
        menu("Window", "Next"); // from the last tab round to the first
        await(() -> frame.getCurrentTab() == tab);
        menu("Window", "Close others");
        // Close others is awaited until only the first tab remains.
        await(() -> openTabs().equals(List.of(tab)));
        edt(() -> assertEquals(tab, frame.getCurrentTab()));
    }
}
