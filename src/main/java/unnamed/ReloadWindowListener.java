package unnamed;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Runs once: on the frame's first activation it hides the frame, fits it to the screen and shows
 * it again.
 */
final class ReloadWindowListener extends WindowAdapter {

    private Frame frame;

    ReloadWindowListener(Frame frame) { this.frame = frame; }

    @Override
    public final void windowActivated(WindowEvent evt) {

        // Removed first so that showing the frame again cannot send a fresh activation back into
        // this handler.
        frame.removeWindowListener(this);
        frame.setVisible(false);
        UiUtils.fitFrameToScreen(frame);
        frame.setVisible(true);
    }
}
