/*
 * Forwards every action to the static ProxySettingsDialog.applySettings for the dialog given at
 * construction; it holds no other state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener implements ActionListener {

    private ProxySettingsDialog owner;

    ReloadActionListener(ProxySettingsDialog proxySettingsDialog) {

        super();
        this.owner = proxySettingsDialog;
    }

    public final void actionPerformed(ActionEvent evt) {

        ProxySettingsDialog.applySettings(owner);
    }
}
