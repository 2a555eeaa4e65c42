/*
 * Base for panels that supply log URLs to an open-file dialog. Subclasses report readiness and the
 * URLs, while the final setters pass a flag to the dialog's OK button, to its closeDialog call or
 * to its file panel update.
 */
package unnamed;

import com.tortaria.logmx.business.LogURL;

import javax.swing.JPanel;

public abstract class UrlPanel
extends JPanel
{
	// Holds the parent dialog for this panel
	private OpenFileDialog owner = null;

	public UrlPanel(OpenFileDialog owner)
	{
		this.owner = owner;
	}

	public final void setFilterEnabled(boolean enabled)
	{
		owner.setOkEnabled(enabled);
	}

	public final void setSearchEnabled(boolean enabled)
	{
		owner.closeDialog(enabled);
	}

	public final void setHighlightEnabled(boolean enabled)
	{
		owner.updateFilePanel(enabled);
	}

	public abstract LogURL[] getUrls();

	public abstract boolean isReady();

	abstract void refresh();
}
