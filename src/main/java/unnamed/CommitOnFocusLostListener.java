/*
 * Whenever the watched component loses focus, calls MenuHolder.cancelAllEditing on the owner it
 * was given; gaining focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class CommitOnFocusLostListener implements FocusListener
{
    private MenuHolder owner;

    CommitOnFocusLostListener(MenuHolder holder)
    {
        this.owner = holder;
    }

    public final void focusGained(FocusEvent event)
    {
    }

    public final void focusLost(FocusEvent event)
    {
        MenuHolder.cancelAllEditing(this.owner);
    }
}
