/*
 * Scrolls the owner's file view down to its last rows.
 */
package unnamed;

import javax.swing.JScrollBar;

/**
 * Perform scroll to bottom
 */
final class ScrollToBottom implements Runnable {
    private AutoRefreshPanel owner;

    ScrollToBottom(final AutoRefreshPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        // The scroll bar's model clamps this to the maximum minus the visible extent, which leaves
        // the bottom in view.
        final JScrollBar verticalScrollBar;
        (verticalScrollBar = this.owner.fileState.scrollPane.getVerticalScrollBar())
                .setValue(verticalScrollBar.getMaximum());
    }
}
