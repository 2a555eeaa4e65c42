/*
 * Action that, each time it fires, creates a fresh FileMergeManager and calls its
 * mergeCurrentFiles.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class LaunchAboutAction extends AbstractAction
{
	LaunchAboutAction(final ToolbarHolder holder, final String text, final Icon icon)
    {
        super(text, icon);
    }

    public final void actionPerformed(final ActionEvent e)
    {
        new FileMergeManager().mergeCurrentFiles();
    }
}
