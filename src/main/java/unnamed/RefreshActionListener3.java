package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that refreshes the owning log viewer.
 */
final class RefreshActionListener3 implements ActionListener {

    private LogViewer owner;

    RefreshActionListener3(LogViewer viewer) {
        this.owner = viewer;
    }

    public void actionPerformed(ActionEvent evt) {
        this.owner.refresh();
    }
}
