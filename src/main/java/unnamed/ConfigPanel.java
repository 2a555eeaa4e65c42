/*
 * Base panel that keeps the options dialog for its subclasses.
 */
package unnamed;

import javax.swing.JPanel;

public abstract class ConfigPanel
extends JPanel
{
	protected OptionsDialog config = null;

	public ConfigPanel(OptionsDialog config)
	{
		this.config = config;
	}
}
