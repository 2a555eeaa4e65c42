/*
 * Builds a fixed, non-floatable toolbar with a find button and a copy button for an entry message.
 * Each button is bound to an action that works on the given LogTextPanel, takes its tooltip from
 * the action's name, and is enabled or disabled together with the other through setActionsEnabled.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.AbstractAction;

public final class AppContext extends ColdToolBar
{
    private XtToolbarButton findButton = new XtToolbarButton(XtToolkit.getPicsFile("btn_find.png"), XtToolkit.getPicsFile("btn_find_hot.png"));
    private XtToolbarButton copyButton = new XtToolbarButton(XtToolkit.getPicsFile("btn_copy.png"), XtToolkit.getPicsFile("btn_copy_hot.png"));
    private AbstractAction findAction;
    private AbstractAction copyAction;

    public AppContext(LogTextPanel panel)
    {
        super("Entry message", 1);
        this.setFloatable(false);
        this.add(this.findButton);
        this.add(this.copyButton);
        // Each action is built with its button's own icon, so binding it with setAction keeps the
        // same picture on the button.
        this.findAction = new FindInEntryMessageAction(this, "Find text in entry message", this.findButton.getIcon(), panel);
        this.copyAction = new CopyEntryMessageAction(this, "Copy entry message to clipboard", this.copyButton.getIcon(), panel);
        this.findButton.setAction(this.findAction);
        // "Name" is the Action.NAME key, so the tooltip repeats the action's label.
        this.findButton.setToolTipText((String)this.findAction.getValue("Name"));
        this.copyButton.setAction(this.copyAction);
        this.copyButton.setToolTipText((String)this.copyAction.getValue("Name"));
    }

    /**
     * Toggles both actions at once, which also enables or disables the buttons bound to them.
     */
    public final void setActionsEnabled(boolean enabled)
    {
        this.findAction.setEnabled(enabled);
        this.copyAction.setEnabled(enabled);
    }
}
