/*
 * Reads the file list's checked states on each change and compares them with the current tab's
 * flags. A named ApplyFilterThread is started with the new states only when they differ, so
 * repeated events with unchanged states start no thread.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LevelChangeListener implements ChangeListener
{
    final MainFrame owner;

    LevelChangeListener(MainFrame frame)
    {
        this.owner = frame;
    }

    public final void stateChanged(ChangeEvent event)
    {
        boolean[] states;
        if (StepSliderPanel.statesEqual(states = this.owner.fileList
            .getCheckedStates(), this.owner.currentTab.flags))
        {
            return;
        }
        else
        {
            ApplyFilterThread thread;
            (thread = new ApplyFilterThread(this,
                "LogMX_LevelChanged", states)).start();
        }
    }
}
