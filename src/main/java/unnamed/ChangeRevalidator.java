package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Change listener that refreshes the target. */
final class ChangeRevalidator implements ChangeListener {
    private AutoRefreshPanel target;

    /** Constructor. */
    ChangeRevalidator (AutoRefreshPanel target) {
        this.target = target;
    }

    /** Refreshes the target. */
    public final void stateChanged (ChangeEvent e) {
        // Any state change triggers a full refresh of the target.
        target.onMaxEntriesChanged ();
    }

}
