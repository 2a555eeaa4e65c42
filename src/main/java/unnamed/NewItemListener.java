package unnamed;

import com.tortaria.logmx.business.LevelOverride;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewItemListener implements ActionListener
{
    private RedirectionPanel owner;

    NewItemListener(RedirectionPanel panel)
    {
        this.owner = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        LevelOverride override = new LevelOverride();
        LevelRedirectionDialog dialog;
        // The override is added only when the dialog is confirmed. Cancelling leaves the table and
        // modified flag untouched.
        if ((dialog = new LevelRedirectionDialog(this.owner.parentWindow, override)).showAndConfirm())
        {
            this.owner.table.addOverride(override);
            this.owner.table.refresh();
            this.owner.modified = true;
        }
    }
}
