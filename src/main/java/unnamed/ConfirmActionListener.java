/*
 * Opens the level redirection dialog for the selected table entry. On confirmation it resets the
 * table's column widths and marks the owning panel as modified.
 */
package unnamed;

import com.tortaria.logmx.business.LevelOverride;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener implements ActionListener
{
	private RedirectionPanel	owner	= null;

	ConfirmActionListener( RedirectionPanel owner )
	{
		this.owner = owner;
	}

	public final void actionPerformed( ActionEvent ae )
	{
		final LevelOverride	levelRedirection = owner.table.getSelectedEntry();
		// With no row selected there is nothing to edit, so the click does nothing.
		if ( levelRedirection == null ) return;
		final LevelRedirectionDialog dialog = new LevelRedirectionDialog( owner.config, levelRedirection );
		final boolean	confirmed = dialog.showDialog();
		// Cancelling the dialog leaves the modified flag as it was.
		if ( confirmed ) {
			owner.table.resetColumnWidths();
			owner.modified = true;
		}
	}
}
