/*
 * UI tests that drive the filtering bar and the class tree of the shared main window against the
 * fixture's six-entry log, then read the visible entry ids with rows(). The click and key helpers
 * send synthetic events straight to a component, and filter(i) fetches the i-th criterion row from
 * the table model's filter list. Asynchronous set-up, such as a bar being built after a menu
 * click, is waited for with await. The checks themselves run inside edt. Each test ends with every
 * row visible again, because the window and the loaded log are shared by all tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/** Hiding rows of the loaded log: the filtering bar of the Edit menu, and the ticks of the class tree. */
class FilterBarTest extends MainWindowFixture {

    /**
     * Ids of all six fixture entries, which is what rows() returns when nothing is hidden.
     */
    static final String ALL = "[1, 2, 3, 4, 5, 6]";

    static void click(Component c) {
        // dispatchEvent runs the listeners at once on the calling thread, so every caller sits
        // inside edt. Only MOUSE_CLICKED is sent, with one click of button 1 at (1, 1), so just
        // mouseClicked handlers react.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    static void key(Component c, int code) {
        // Only KEY_PRESSED is sent, with no character, so only key-pressed handlers see it.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    static SearchController filter(int i) {
        // The cast relies on each entry of the model's filter list being a SearchController.
        return (SearchController) tab.tableModel.filters.get(i);
    }

    @Test
    void filterBuiltInTheBarHidesOtherRowsUntilRemoved() throws Exception {
        menu("Edit", "Show filtering bar");
        await(() -> "contains".equals(filter(0).operatorCombo.getSelectedItem())); // the bar's first row: Message contains ...
        edt(() -> {
            assertTrue(tab.tableModel.isVisible());
            assertEquals(ALL, rows(), "an empty filter hides nothing");
            filter(0).textField.setText("connection");
            // Enter applies the row. Entries 3, 5 and 6 ("Connection lost", "Connection back",
            // "Retry Connection") match the lowercase text, so the match ignores case.
            key(filter(0).textField, KeyEvent.VK_ENTER);
            assertEquals("[3, 5, 6]", rows());

            click(tab.tableModel.addButton); // AND Level is or is more critical than WARN, applied by the apply icon
            SearchController level = filter(1);
            ((JComboBox<?>) level.getComponent(3)).setSelectedItem("Level");
            level.operatorCombo.setSelectedItem("is or is more critical than");
            level.valueCombo.setSelectedItem("WARN");
            // Choosing the Level field swaps the free text field for the combo of level values.
            assertTrue(level.valueCombo.isVisible() && !level.textField.isVisible());
            click(tab.tableModel.applyButton);
            // Among 3, 5 and 6, only entry 3 (ERROR) and entry 6 (WARN) reach WARN. Entry 5 is
            // INFO.
            assertEquals("[3, 6]", rows());
            assertEquals(2, tab.pending.size());

            // Component 0 of a row is its remove icon.
            click(level.getComponent(0));    // remove icons: the second row goes, the last one closes the bar
            assertEquals(1, tab.tableModel.filters.size());
            click(filter(0).getComponent(0));
            assertFalse(tab.tableModel.isVisible());
            // Removing every criterion leaves the tab not dirty and shows all entries again.
            assertFalse(tab.dirty);
            assertEquals(ALL, rows());
        });
    }

    @Test
    void calendarShowsTwoTimestampCriteriaWithPickerAndTypedRangeFilters() throws Exception {
        menu("Tools", "Calendar");
        // Tools > Calendar builds two Timestamp rows, >= then <=. The wait lasts until the second
        // one exists.
        await(() -> tab.tableModel.filters.size() == 2 && "<=".equals(filter(1).operatorCombo.getSelectedItem()));
        edt(() -> {
            assertTrue(tab.tableModel.isVisible());
            assertEquals(">=", filter(0).operatorCombo.getSelectedItem());
            assertEquals("Timestamp", ((JComboBox<?>) filter(1).getComponent(3)).getSelectedItem());
            closeDatePicker(); // the date picker opens on the first criterion
            // Entry n has timestamp 1765540800000 + (n-1)*1000. So 1765540801000 is entry 2 and
            // 1765540803000 is entry 4, and both bounds are inclusive, which gives [2, 3, 4].
            filter(0).textField.setText(SearchController.dateTimeFormat.format(new Date(1765540801000L)));
            filter(1).textField.setText(SearchController.dateTimeFormat.format(new Date(1765540803000L)));
            click(tab.tableModel.applyButton);
            assertEquals("[2, 3, 4]", rows());
            click(filter(1).getComponent(0)); // remove both: the bar closes
            click(filter(0).getComponent(0));
            assertFalse(tab.tableModel.isVisible());
            assertEquals(ALL, rows());
        });
        // Once the bar closes, a default first row with "contains" shows up again; waiting for it
        // keeps later tests from seeing a half-rebuilt list.
        await(() -> "contains".equals(filter(0).operatorCombo.getSelectedItem()));
    }

    @Test
    void untickedPackageInClassTreeHidesItsEntries() throws Exception {
        edt(() -> {
            ComponentRoot tree = frame.getLogTable();
            // The com.shop node covers entries 1, 2 and 4 (Cart and Payment). Unticking it leaves
            // [3, 5, 6].
            LevelTreeNode shop = tree.findPackageNode("com.shop.Cart");
            assertNotNull(shop);
            tree.setSelectionPath(new TreePath(shop.getPath()));
            // With the node selected, Delete unticks it and Insert ticks it back.
            key(tree, KeyEvent.VK_DELETE);
            assertFalse(shop.isChecked());
            assertEquals("[3, 5, 6]", rows());
            key(tree, KeyEvent.VK_INSERT);
            assertEquals(ALL, rows());
        });
    }
}
