/*
 * Starts the owner's garbage collection on left-button presses only; other buttons do nothing. On
 * mouse exit it clears the toggle icon's selected flag and repaints that icon.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BrowserMouseListener extends MouseAdapter {

    private LogPanel owner;

    BrowserMouseListener(LogPanel owner) {

        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent evt) {

        if (evt.getButton() == MouseEvent.BUTTON1) {
            LogPanel.startGarbageCollection(owner);
        }
    }

    @Override
    public final void mouseExited(MouseEvent evt) {

        owner.toggleIcon.selected = false;
        owner.toggleIcon.repaint();
    }
}
