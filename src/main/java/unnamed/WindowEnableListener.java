/*
 * Disables the ConfigDialog's owner window each time the dialog is activated, and enables it again
 * when the dialog closes. The owner therefore takes no input from the first activation until
 * closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowEnableListener extends WindowAdapter {

    private ConfigDialog owner = null;


    WindowEnableListener(ConfigDialog owner) {

        this.owner = owner;
    }// WindowEnableListener


    public final void windowActivated(WindowEvent e) {

        owner.owner.setEnabled(false);
        super.windowActivated(e);
    }// windowActivated


    public final void windowClosed(WindowEvent e) {

        owner.owner.setEnabled(true);
        super.windowClosed(e);
    }// windowClosed

}// WindowEnableListener
