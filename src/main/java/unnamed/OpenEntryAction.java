package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action opening the columns dialog.
 */
final class OpenEntryAction
	extends AbstractAction
{

    private ColumnsMenu
        owner;

	/**
	 * Creates the action with the specified name.
	 */
	OpenEntryAction (ColumnsMenu p_objOwner, String p_sName, LogEntriesTable p_objModel)
	{
        super (p_sName);
        owner = p_objOwner;
    }


     public final void actionPerformed (ActionEvent p_objEvent)
     {
		 // A new dialog is built on every call, so no settings state survives between openings.
		 ColumnsDialog v_objSettingsDialog = new ColumnsDialog (owner.owner.owner);
		 v_objSettingsDialog.showDialog ();
	 }

}
