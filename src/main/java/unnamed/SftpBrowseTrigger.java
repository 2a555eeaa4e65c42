/*
 * Forwards a button click to the static LogURLEditorPanel.browseForFile for its owning panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SftpBrowseTrigger implements ActionListener
{
	private LogURLEditorPanel owner;
	
	SftpBrowseTrigger(LogURLEditorPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		LogURLEditorPanel.browseForFile(this.owner);
	}
}
