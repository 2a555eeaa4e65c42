/*
 * Checks that regular-expression search, export and statistics are each refused with a fixed
 * message, and that the refusals leave the home directory's files unchanged. Helpers wait for a
 * showing window of a given type, take a snapshot of the file names and sizes in home, and detect
 * a running export thread by its name. Each test starts answerDialog to collect the message text
 * before triggering the action, and joins it before asserting.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.EvaluationException;

import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Features this evaluation version refuses: regular expression search, export and statistics. */
class EvaluationRefusalsTest extends MainWindowFixture {

    static final String REFUSAL = "Feature unavailable in this Evaluation Version.";

    /**
     * Polls until a showing window of the requested type exists, then returns the first one found.
     */
    static <T extends Window> T showing(Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        await(() -> {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) found.add(type.cast(w));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    static Set<String> files() throws Exception {
        try (Stream<java.nio.file.Path> s = Files.list(home)) {
            // Each file is recorded as name and length, so a file that changed size also counts as
            // a difference, not only a new file.
            return s.map(p -> p.getFileName() + ":" + p.toFile().length()).collect(Collectors.toSet());
        }
    }

    static boolean exporting() {
        // An export runs on a thread with this name; tests wait until no such thread remains
        // before comparing files.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("LogMX_Export"));
    }

    @Test
    void regularExpressionSearchIsRefused() throws Exception {
        menu("Edit", "Find...");
        ComboPanel d = showing(ComboPanel.class);
        List<String> shown = new ArrayList<>();
        Thread answer = answerDialog(JOptionPane.OK_OPTION, shown);
        edt(() -> button(d, JCheckBox.class, "Regular expressions").setSelected(true));
        answer.join();
        assertTrue(shown.get(0).startsWith(REFUSAL), shown.toString());
        // Besides showing the refusal, ticking the box unticks it again.
        assertFalse(d.regexpBox.isSelected(), "the box is unticked again");
        // OK then searches the text as plain text, which no entry holds
        answer = answerDialog(JOptionPane.OK_OPTION, shown);
        edt(() -> {
            d.searchCombo.getEditor().setItem("Conn.*");
            d.okButton.doClick(0);
        });
        answer.join();
        // With the regex mode refused, "Conn.*" is searched as literal text and is not found.
        assertEquals("Text \"Conn.*\" not found in [all file entries]", shown.get(1));
        // and the search itself refuses the regex mode
        assertThrows(EvaluationException.class, () -> new SearchIterator("Conn.*", tab.entries, Set.of(5), false, false, true));
    }

    @Test
    void exportOkIsRefusedAndWritesNoFile() throws Exception {
        Set<String> before = files();
        menu("Tools", "Export log entries...");
        ExportDialog d = showing(ExportDialog.class);
        for (String format : new String[] {"csv", "xml", "html"}) {
            edt(() -> {
                (format.equals("csv") ? d.csvButton : format.equals("xml") ? d.xmlButton : d.htmlButton).doClick(0);
                // The output file gets a name different from the log's own name.
                d.xmlPanel.fileField.setText(home.resolve("out.xml").toString()); // not the log's own name
            });
            List<String> shown = new ArrayList<>();
            Thread answer = answerDialog(JOptionPane.OK_OPTION, shown);
            edt(() -> {
                JButton ok = button(d, JButton.class, "OK");
                // OK must be enabled, so it is the refusal that stops the export, not a disabled
                // button.
                assertTrue(ok.isEnabled(), format);
                ok.doClick(0);
            });
            answer.join();
            assertEquals(List.of(REFUSAL + "\n\nVisit www.vendor.example to get the Professional Version."), shown, format);
            await(() -> !exporting());
            assertEquals(before, files(), format + " export wrote a file");
        }
        edt(() -> button(d, JButton.class, "Cancel").doClick(0));
    }

    @Test
    void statisticsOkIsRefusedAndWritesNoFile() throws Exception {
        Set<String> before = files();
        JMenuItem stats = menuItem("Tools", "Statistics...");
        // invokeLater is used because a click on a modal dialog's trigger would not return until
        // the dialog closed.
        SwingUtilities.invokeLater(() -> stats.doClick(0)); // the dialog is modal
        StatisticsDialog d = showing(StatisticsDialog.class);
        List<String> shown = new ArrayList<>();
        Thread answer = answerDialog(JOptionPane.OK_OPTION, shown);
        SwingUtilities.invokeLater(() -> button(d, JButton.class, "OK").doClick(0));
        answer.join();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith(REFUSAL), shown.toString());
        edt(() -> button(d, JButton.class, "Cancel").doClick(0));
        // Waits for the dialog to close before checking that no file was written.
        await(() -> !d.isShowing());
        assertEquals(before, files());
    }
}
