/*
 * Opens the proxy settings dialog on the owner panel's config and proxy settings, then refreshes
 * the owner's proxy label once showDialog returns.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowNewDialogListener
implements ActionListener
{
private UserAccountsPanel owner;

ShowNewDialogListener(UserAccountsPanel panel)
{
this.owner = panel;
}

public final void actionPerformed(ActionEvent e)
{
ProxySettingsDialog dialog = new ProxySettingsDialog(this.owner.config, this.owner.proxySettings);
dialog.showDialog();
this.owner.refreshProxyLabel();
}
}
