/*
 * Action with a label and icon that opens the find dialog of the log text panel given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class FindInEntryMessageAction extends AbstractAction {
   private LogTextPanel owner;

   FindInEntryMessageAction(AppContext context, String name, Icon icon, LogTextPanel panel) {
      super(name, icon);
      this.owner = panel;
   }

   public final void actionPerformed(ActionEvent e) {
      this.owner.showFindDialog();
   }
}
