package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTrigger3 implements ActionListener
{
	private LogURLEditorPanel owner;
	
	ActionTrigger3(LogURLEditorPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		LogURLEditorPanel.browseForFile(this.owner);
	}
}
