/*
 * A menu action that defers the assistant launcher to the Swing event queue with invokeLater, so
 * the current menu event finishes first.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

final class FirstUseTipsAction extends AbstractAction
{
   FirstUseTipsAction(HelpMenu m, String caption, Icon icon)
   {
      super(caption, icon);
      owner = m;
   }

   public final void actionPerformed(ActionEvent e)
   {
      SwingUtilities.invokeLater(new AssistantLauncher(this));
   }

   final HelpMenu owner;
}
