/*
 * Asks for confirmation about removing the selected managers; on a yes answer it throws and
 * catches an EvaluationException, whose only visible result is LogUtils.showDefaultWarning.
 */
package unnamed;

import com.tortaria.logmx.EvaluationException;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class RemoveManagerListener implements ActionListener {

	private ManagersPanel owner;

	RemoveManagerListener(ManagersPanel owner){
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e){
		int res = XtToolkit.dialogQuestion("Do you really want to remove selected manager(s) ?", this.owner.config);
		// Any other answer, including closing the question dialog, does nothing.
		if (res == JOptionPane.YES_OPTION){
			try{
				throw new EvaluationException();
			}
			catch(Exception ex){
				LogUtils.showDefaultWarning();
			}
		}
	}
}
