package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewManagerDialogListener implements ActionListener {

    /**
    * The {@link ManagersOptionsPanel} instance containing this listener.
    */
    final ManagersOptionsPanel manager;

    /**
    * Creates a listener for the given panel.
    */
    NewManagerDialogListener(ManagersOptionsPanel manager) {

        this.manager = manager;
    }

    /**
    * Opens the manager dialog window in a separate thread.
    */
    public final void actionPerformed(ActionEvent evt) {

        Thread startThread = new NewManagerDialogThread(this, "LogMX_NewManagerModalDialog");
        startThread.start();
    }
}
