/*
 * On each item event from managerCombo, including deselection, passes the currently selected
 * ParserRegistration to OpenFileDialog.selectManager, so one change may call it twice.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import com.tortaria.logmx.mgr.ParserRegistration;

final class ComboSelectionListener
implements ItemListener
{
	private OpenFileDialog owner;
	
	ComboSelectionListener( OpenFileDialog owner)
	{
		this.owner = owner;
	}
	
	public final void itemStateChanged( ItemEvent event )
	{
		owner.selectManager( ( ParserRegistration )owner.managerCombo.getSelectedItem() );
	}
}
