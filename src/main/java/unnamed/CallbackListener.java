/*
 * Action listener that adds a fresh NewLineBox part to its owning pattern editor dialog through
 * the static addPart.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CallbackListener implements ActionListener
{
	private PatternEditorDialog owner;
	
	CallbackListener(PatternEditorDialog owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		PatternEditorDialog.addPart(this.owner, new NewLineBox());
	}
}
