/*
 * Action that, when fired, calls close(false) on the owning MergeFilesDialog; the label only names
 * the action.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MergeFilesCancelAction
extends AbstractAction
{
	private MergeFilesDialog owner;
	
	MergeFilesCancelAction( MergeFilesDialog owner, String label )
	{
		super( label );
		this.owner = owner;
	}
	
	
	public final void actionPerformed( ActionEvent e )
	{
		this.owner.close( false );
	}
}
