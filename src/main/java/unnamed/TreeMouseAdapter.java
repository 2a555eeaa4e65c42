package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Shows the context menu on popup-trigger mouse events.
 */
final class TreeMouseAdapter extends MouseAdapter {
    final LogEntriesTable owner;

    TreeMouseAdapter(final LogEntriesTable owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {
        // Outside Mac OS the popup is shown on click; on Mac OS the press event handles it
        // instead.
        if (LogUtils.isPopupTrigger(e) && !LogUtils.isMacOs()) {
            LogEntriesTable.showPopupMenu(this.owner, e);
        }
    }

    @Override
    public final void mousePressed(final MouseEvent e) {
        if (LogUtils.isPopupTrigger(e) && LogUtils.isMacOs()) {
            // On Mac OS, show the popup once the current event has been processed
            SwingUtilities.invokeLater(new MouseEventDispatcher(this, e));
        }
    }
}
