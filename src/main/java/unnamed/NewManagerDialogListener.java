package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewManagerDialogListener implements ActionListener {

    /**
    * The {@link ManagersPanel} instance containing this listener.
    */
    final ManagersPanel manager;

    /**
    * Creates a listener for the given panel.
    */
    NewManagerDialogListener(ManagersPanel manager) {

        this.manager = manager;
    }

    /**
    * Opens the manager dialog window in a separate thread.
    */
    public final void actionPerformed(ActionEvent evt) {

        // Starting a thread returns at once, so the listener does not block the event thread.
        Thread startThread = new ParserCheckThread(this, "LogMX_NewManagerModalDialog");
        startThread.start();
    }
}
