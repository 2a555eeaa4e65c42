package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Popup menu action delegating to the tab control of its owner.
 */
final class ContextActionBinding
	extends AbstractAction
{


	/**
	 * Object owning the action.
	 */
	private TabPopupMenu
		owner;


	/**
	 * Creates the action restoring the tab area, with the specified name.
	 */
	ContextActionBinding (TabPopupMenu p_objOwner, String p_sName, FileListTabs p_objControl)
	{
		// The tab control argument is not kept; the action reaches the tabs only through the owner
		// menu's own owner.
		super (p_sName);

		owner = p_objOwner;
	}


	/**
	 * Invoked when an action occurs.
	 */
	public final void actionPerformed (ActionEvent p_objEvent)
	{
		// Restore the tab area
		owner.owner.stopScroll ();
	}


}
