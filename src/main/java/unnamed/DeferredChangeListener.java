/*
 * Handles each change event only by queuing a TabSelectionTask for this listener on the event
 * thread, so the work runs after the current event has been processed; pending starts as null.
 */
package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DeferredChangeListener implements ChangeListener
{
    ConfigPanelBase pending;
    final AddParserDialog owner;

    DeferredChangeListener(AddParserDialog dialog)
    {
        this.owner = dialog;
        this.pending = null;
    }

    public final void stateChanged(ChangeEvent event)
    {
        SwingUtilities.invokeLater(new TabSelectionTask(this));
    }
}
