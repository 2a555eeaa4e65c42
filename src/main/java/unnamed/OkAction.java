/*
 * Swing action, named by its constructor argument, that calls closeDialog(true) on its
 * DialogController whenever it is performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OkAction extends AbstractAction {

	private DialogController target;

	OkAction(DialogController target, String name){
		super(name);
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e){
		target.closeDialog(true);
	}
}
