/*
 * Keeps the parser settings panel in step with its checkboxes. On any item change it rebuilds the
 * class path list and then reloads its tree. A change of logMxOnlyBox also sets whether
 * ignoreJreBox can be used.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ComponentStateListener implements ItemListener
{
	private ParserSettingsPanel owner;

	ComponentStateListener(ParserSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent ev)
	{
		// Disable the JRE checkbox while the exclusive
		// option is selected
		if (ev.getSource() == this.owner.logMxOnlyBox)
		{
			this.owner.ignoreJreBox.setEnabled(!this.owner.logMxOnlyBox.isSelected());
		}

		// The rebuild must come before reloadTree, so the tree reflects the checkbox state just
		// changed.
		ParserSettingsPanel.refreshClassPathList(this.owner);

		this.owner.classPathList.reloadTree();
	}
}
