/*
 * An AbstractAction built with a name and an icon; firing it goes to the session manager of the
 * owning WindowMenu's controller, and the event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class PreviousTabAction extends AbstractAction
{
    private WindowMenu owner;

    PreviousTabAction(WindowMenu menu, String name, Icon icon)
    {
        super(name, icon);
        this.owner = menu;
    }

    public final void actionPerformed(ActionEvent event)
    {
        // Selects the previous file tab.
        this.owner.controller.getSessionManager().gotoPrevious();
    }
}
