/*
 * Abstract Swing panel base for parser configuration, holding the AddParserDialog it works for.
 * Subclasses supply the setting options, load one, build the LogFileParser, and implement refresh2
 * and reset.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileParser;

import javax.swing.JPanel;

public abstract class ConfigPanelBase extends JPanel
{
	// ======================
	// Abstract methods
	// ======================
	protected abstract AbstractOption[] createSettings();
	
	protected abstract void loadSettings(AbstractOption abstractOption);

	protected abstract LogFileParser createParser();

	// ======================
	// Fields
	// ======================
	protected AddParserDialog model = null;

	// ======================
	// Init
	// ======================

	protected ConfigPanelBase(AddParserDialog model)
	{
		super();
		
		// Exposed through getModel so that callers can reach the owning dialog.
		this.model = model;
	}

	// ======================
	// Public methods
	// ====================== 

	public final AddParserDialog getModel()
	{
		return this.model;
	}

	protected abstract void refresh2();

	protected abstract void reset();
}
