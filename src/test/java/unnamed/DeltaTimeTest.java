/*
 * Selects two entries in the main window's table, runs Tools > Compute delta-T, and checks that
 * the single dialog shown reports two seconds between them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/** Tools > Compute delta-T on the selected entries of the loaded log. */
class DeltaTimeTest extends MainWindowFixture {

    @Test
    void deltaTOfTwoSelectedEntriesIsTheTimeBetweenThem() throws Exception {
        edt(() -> {
            frame.getEntryTable().setRowSelectionInterval(3, 3); // entries 4 and 2, 2 s apart
            frame.getEntryTable().addRowSelectionInterval(1, 1);
        });
        List<String> texts = new ArrayList<>();
        // The answering thread is started before the menu action and joined after it, so the
        // collected texts are complete before asserting.
        Thread answer = answerDialog(JOptionPane.OK_OPTION, texts);
        menu("Tools", "Compute delta-T");
        answer.join();
        assertEquals(1, texts.size());
        assertTrue(texts.get(0).contains("Elapsed time between entries: <BR><B>0 day(s), 0h 0m 2s 0ms"), texts.get(0));
    }
}
