package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ToolbarAction4 extends AbstractAction
{
    private WindowMenu owner;

    ToolbarAction4(WindowMenu menu, String name, Icon icon)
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
