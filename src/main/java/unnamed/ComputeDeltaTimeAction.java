/*
 * A Swing action with the given name and icon that, when fired, calls showDeltaT on the single
 * DeltaTimeCalculator instance.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ComputeDeltaTimeAction extends AbstractAction {
    ComputeDeltaTimeAction(ToolbarHolder owner, String actionName, Icon imageIcon) {
        super(actionName, imageIcon);
    }

    public final void actionPerformed(ActionEvent evt) {
        DeltaTimeCalculator.getInstance().showDeltaT();
    }
}
