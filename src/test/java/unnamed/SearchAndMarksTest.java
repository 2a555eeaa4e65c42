/*
 * Drives Edit menu actions on the fixture's loaded log through the real frame, reading the results
 * back from the selected table row, the info and status labels and the tab's search state. Each
 * test starts from a cleared tab, once any wrap notice and the Find dialog's repeat guard have
 * passed. The find helper fills in and confirms the Find dialog on the event thread; selectedId
 * and marks turn the selection and the marked entries into entry IDs for the assertions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.business.LogEntry;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Edit menu jobs on the loaded log: Find with its result modes, find next/previous, and marks. */
class SearchAndMarksTest extends MainWindowFixture {

    @BeforeEach
    void quiet() throws Exception {
        await(() -> !EntryNavigator.wrapNotified); // a wrap notice shows one at a time, for 2.5 s
        Thread.sleep(510);                          // the Find dialog drops a search within 500 ms of the last
        // Runs on the event thread, as does every step here that touches the frame, so the next
        // test starts on the tab's cleared state.
        edt(() -> frame.getSessionManager().clearAndRefresh(tab));
    }

    /** Opens Find from the Edit menu, types the text, picks the result mode and clicks OK. */
    static void find(String text, String mode, boolean wrap) throws Exception {
        menu("Edit", "Find...");
        edt(() -> {
            ComboPanel d = null;
            // The dialog is looked up among all windows because the menu action creates it; if
            // several are showing, the last one found is used.
            for (Window w : Window.getWindows()) if (w instanceof ComboPanel && w.isShowing()) d = (ComboPanel) w;
            assertNotNull(d, "Find dialog not shown");
            d.searchCombo.getEditor().setItem(text);
            // The check box and the radio button are found by their labels, so renaming them in
            // the dialog breaks this helper.
            button(d, JCheckBox.class, "Wrap search").setSelected(wrap);
            button(d, JRadioButton.class, mode).setSelected(true);
            // doClick(0) clicks without the pressed delay; the assertion after it requires OK to
            // accept the search and close the dialog within this same event-thread task.
            d.okButton.doClick(0);
            assertFalse(d.isShowing(), "Find dialog stays open");
        });
    }

    static int selectedId() {
        // Column -1 yields the whole LogEntry behind the row rather than a cell value; a row must
        // be selected, since getSelectedRow gives -1 otherwise.
        return ((LogEntry) frame.getEntryTable().getValueAt(frame.getEntryTable().getSelectedRow(), -1)).getId();
    }

    static List<Integer> marks() {
        List<Integer> ids = new ArrayList<>();
        // IDs come out in the order the search state holds the marked entries.
        for (Object e : tab.searchState.getEntries()) ids.add(((LogEntry) e).getId());
        return ids;
    }

    @Test
    void findSelectsFirstMatchThenNextAndPreviousStepAndWrap() throws Exception {
        // "connection" matches three entries, the first being ID 3 and the last ID 6; the info
        // label shows position over count. Two Find next steps go from [1 / 3] to [3 / 3] at ID 6,
        // a third wraps to ID 3 with the end-of-file notice, and Find previous from there wraps
        // back to ID 6.
        find("connection", "As 'found'", true);
        assertEquals(3, selectedId());
        assertEquals("Text search: [1 / 3]", frame.getInfoLabel().getText());
        menu("Edit", "Find next");
        menu("Edit", "Find next");
        assertEquals(6, selectedId());
        assertEquals("Text search: [3 / 3]", frame.getInfoLabel().getText());
        menu("Edit", "Find next");
        assertEquals(3, selectedId());
        await(() -> frame.getStatusLabel().getText().contains("End of file reached, restarting from beginning."));
        menu("Edit", "Find previous");
        assertEquals(6, selectedId());
        assertEquals("Text search: [3 / 3]", frame.getInfoLabel().getText());
        assertTrue(tab.searchState.getEntries().isEmpty(), "'found' alone marks nothing");
    }

    @Test
    void foundAndMarkedMarksEachFoundEntryOnceAfterAskingToDropOldMarks() throws Exception {
        // Row 1 holds entry 2, so a mark already exists when Find runs, and that mark is what
        // brings up the question about old marks.
        edt(() -> frame.getEntryTable().setRowSelectionInterval(1, 1));
        menu("Edit", "Mark/unmark this entry");
        List<String> asked = new ArrayList<>();
        // The answering thread is started before find because the question appears while the OK
        // click is still being handled; join waits until it has answered.
        Thread answer = answerDialog(JOptionPane.YES_OPTION, asked);
        find("Cart", "As 'found' + 'marked'", false); // in class and message of entries 1 and 4
        answer.join();
        assertTrue(asked.get(0).contains("Some entries are already marked"), asked.toString());
        // Answering yes drops the earlier mark on entry 2, leaving only the two found entries,
        // each marked once.
        assertEquals(List.of(1, 4), marks());
        assertEquals("Text search: [1 / 4]", frame.getInfoLabel().getText());
    }

    @Test
    void newTabModeOpensTheFoundEntriesInASearchTab() throws Exception {
        find("Cart", "In a new file tab", false);
        // The search result has become the current tab, which is why it has to be closed again
        // below.
        FileContext result = frame.getCurrentTab();
        try {
            assertNotSame(tab, result);
            assertEquals(ResultType.TYPE_SEARCH_RESULT, result.getType());
            assertEquals("[1, 4]", rows());
            assertNotSame(tab.entries.get(0), result.entries.get(0), "entries are copies");
            assertTrue(frame.getStatusLabel().getText().contains("2 entries found for search \"Cart\" in [all file entries]"),
                    frame.getStatusLabel().getText());
            // an ID within the tab's range that it doesn't hold is refused, then asked again
            List<String> told = new ArrayList<>();
            // ID 2 lies between the result tab's IDs 1 and 4 but is not held by it; the second
            // dialog message recorded is the refusal.
            Thread answer = answerDialogs(told, "2", JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION);
            menu("Edit", "Go to entry...");
            answer.join();
            assertTrue(told.get(1).contains("No entry with ID (2) in this file."), told.toString());
        } finally {
            // Closing in finally keeps a failed assertion from leaving the search tab open for
            // later tests that share the fixture's frame.
            edt(() -> frame.closeTab(result));
        }
        // The switch back to the source tab is waited for, as it does not happen during the close
        // call itself.
        await(() -> frame.getCurrentTab() == tab);
        assertEquals(6, tab.entries.size(), "source tab untouched");
    }

    @Test
    void marksToggleStepWithWrapAndClearAll() throws Exception {
        // Rows 1 and 4 hold entries 2 and 5, as the marks assertion shows.
        for (int row : new int[] {1, 4}) {
            edt(() -> frame.getEntryTable().setRowSelectionInterval(row, row));
            menu("Edit", "Mark/unmark this entry");
        }
        assertEquals(List.of(2, 5), marks());
        edt(() -> frame.getEntryTable().setRowSelectionInterval(0, 0));
        // From entry 1, next mark goes to 2, then 5, then wraps to 2 with the end-of-file notice;
        // previous mark from 2 wraps back to 5.
        menu("Edit", "Go to next mark");
        assertEquals(2, selectedId());
        menu("Edit", "Go to next mark");
        assertEquals(5, selectedId());
        menu("Edit", "Go to next mark");
        assertEquals(2, selectedId());
        await(() -> frame.getStatusLabel().getText().contains("End of file reached"));
        menu("Edit", "Go to previous mark");
        assertEquals(5, selectedId());
        menu("Edit", "Mark/unmark this entry"); // the selected entry 5 is unmarked again
        assertEquals(List.of(2), marks());
        menu("Edit", "Unmark all entries");
        assertEquals(List.of(), marks());
        // The menu is repopulated first, so the asserted enabled state reflects the cleared marks.
        edt(() -> frame.getEditMenu().populate());
        edt(() -> assertFalse(frame.getEditMenu().getNextMarkAction().isEnabled()));
    }
}
