package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that copies the selected text of its target.
 */
final class CopyEntryMessageAction extends AbstractAction {
	
	/** The target component */
	private LogTextPanel target;
	
	/** Creates the action */
	CopyEntryMessageAction(AppContext ctx, String name, Icon icon, LogTextPanel target) {
		super(name, icon);
		// Only the target is stored and ctx is dropped. The target must be non-null before the
		// first trigger.
		this.target = target;
	}
	
	/** Performs action */
	public final void actionPerformed(ActionEvent evt) {
		// The context and name passed to the constructor play no part here; the action only
		// delegates to the target.
		target.copySelectedText();
	}

}
