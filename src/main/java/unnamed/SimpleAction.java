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
        // Opens the find dialog of the menu's text panel.
        this.owner.owner.showFindDialog();
    }
}
