package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SimpleAction extends AbstractAction
{
    private LogTextPopupMenu owner;

    SimpleAction(LogTextPopupMenu menu, String name, LogTextPanel panel)
    {
        super(name);
        this.owner = menu;
    }

    public final void actionPerformed(ActionEvent event)
    {
        // Delegates to the menu owner's popup action.
        this.owner.owner.runPopupAction();
    }
}
