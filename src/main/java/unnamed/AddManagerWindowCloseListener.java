package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AddManagerWindowCloseListener extends WindowAdapter {
    private WindowHolder holder;

    /** Constructor. */
    AddManagerWindowCloseListener (WindowHolder holder) {
        this.holder = holder;
    }

    /** On window closed. */
    @Override
    public final void windowClosed (WindowEvent e) {
        // Both close events release the holder, so closeDialog may run twice for one window.
        holder.cancelled = true;
        holder.closeDialog ();
    }

    /** On window closing. */
    @Override
    public final void windowClosing (WindowEvent e) {
        // Closing from the window frame counts as a cancel, and the flag is set before closeDialog
        // runs.
        holder.cancelled = true;
        holder.closeDialog ();
    }

}
