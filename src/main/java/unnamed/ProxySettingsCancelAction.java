/*
 * Marks the proxy settings dialog as cancelled before disposing of it, so the flag is already set
 * once the dialog has closed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ProxySettingsCancelAction
extends AbstractAction
{
	private ProxySettingsDialog dialog;

	ProxySettingsCancelAction(ProxySettingsDialog dialog, String label)
	{
		super(label);
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		ProxySettingsDialog.markCancelled(dialog, true);
		dialog.dispose();
	}
}
