package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listener enabling or disabling the menu items before opening the menu.
 */
final class EditMenuPopupListener
	implements PopupMenuListener
{


	/**
	 * Menu handled by the listener.
	 */
	private LogTextPopupMenu
		owner;


	/**
	 * Creates a new listener associated with the specified menu.
	 */
	EditMenuPopupListener (LogTextPopupMenu p_objOwner, LogTextPanel p_objDestination)
	{
		super ();

		owner = p_objOwner;
	}


	/**
	 * Invoked when the popup menu is canceled.
	 */
	public final void popupMenuCanceled (PopupMenuEvent p_objEvent)
	{}


	/**
	 * Invoked before the popup menu becomes invisible.
	 */
	public final void popupMenuWillBecomeInvisible (PopupMenuEvent p_objEvent)
	{}


	/**
	 * Invoked before the popup menu becomes visible.
	 */
	public final void popupMenuWillBecomeVisible (PopupMenuEvent p_objEvent)
	{
		// Determine components state
		final boolean v_bSelectedText = (owner.owner.textArea.getSelectedText () != null);
		// The "select all", copy and find items are enabled only when the text is not empty.
		final boolean v_bFullText = (owner.owner.textArea.getText ().length () != 0);

		// Update menu items
		owner.selectAllAction.setEnabled (v_bFullText);
		// The label becomes "Copy all" when nothing is selected, since the copy then takes the
		// whole text.
		owner.copyAction.putValue ("Name", "Copy" + (v_bSelectedText ? "" : " all"));
		owner.copyAction.setEnabled (v_bFullText);
		owner.findAction.setEnabled (v_bFullText);
	}


}
