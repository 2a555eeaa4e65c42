/*
 * Opens Help > About from the main window, rests the pointer on the logo so its animation thread
 * pauses, closes the dialog with Escape, and checks that the animation thread ends within three
 * seconds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Help > About and its animated logo. */
class AboutDialogTest extends MainWindowFixture {

    @Test
    void escapeWithThePointerOnTheLogoEndsTheAnimation() throws Exception {
        JMenuItem about = menuItem("Help", "About...");
        // Posted with invokeLater because the modal dialog blocks the click until it closes.
        SwingUtilities.invokeLater(() -> about.doClick(0)); // modal: returns when the dialog closes
        AboutDialog[] dialog = new AboutDialog[1];
        await(() -> {
            for (Window w : Window.getWindows()) if (w instanceof AboutDialog d && d.isShowing()) dialog[0] = d;
            return dialog[0] != null;
        });
        LogoPanel logo = dialog[0].logo;
        edt(() -> logo.dispatchEvent(new MouseEvent(logo, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
                logo.getWidth() / 2, 65, 0, false))); // the pointer rests on the logo: the animation pauses
        // Waiting for WAITING makes sure the thread is paused before Escape, so closing a paused
        // animation is what gets tested.
        await(() -> dialog[0].updChecker.getState() == Thread.State.WAITING);
        edt(() -> {
            JRootPane root = dialog[0].getRootPane();
            // Escape runs through the root pane's window-level key binding, without a key event.
            Object key = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            root.getActionMap().get(key).actionPerformed(null);
        });
        // Polls every 50 ms for at most three seconds.
        for (long end = System.currentTimeMillis() + 3000; dialog[0].updChecker.isAlive() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50); // not join: the thread's run holds the thread's own monitor
        }
        assertFalse(dialog[0].updChecker.isAlive(), "the logo animation thread still runs after the dialog closed");
    }
}
