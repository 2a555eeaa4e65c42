/*
 * Creates a blank LevelOverride and lets the dialog fill it in. Only when showDialog returns true
 * is the override added to the table, the column widths reset and the panel marked as modified;
 * otherwise the override is dropped.
 */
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
        if ((dialog = new LevelRedirectionDialog(this.owner.config, override)).showDialog())
        {
            this.owner.table.addEntry(override);
            this.owner.table.resetColumnWidths();
            this.owner.modified = true;
        }
    }
}
