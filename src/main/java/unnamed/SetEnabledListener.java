/*
 * Any action event makes it call confirm(true) on the owning AlertEditorDialog; the event itself
 * is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetEnabledListener implements ActionListener
{
    private AlertEditorDialog owner;

    SetEnabledListener(AlertEditorDialog dialog)
    {
        this.owner = dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.owner.confirm(true);
    }
}
