/*
 * Menu action tied to a WindowMenu that, when fired, calls stopScroll on the tab bar of the
 * owner's controller.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ActivateAction extends AbstractAction {

    private WindowMenu owner;

    ActivateAction(WindowMenu owner, String name, Icon icon) {

        super(name, icon);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        owner.controller.getTabBar().stopScroll();
    }
}
