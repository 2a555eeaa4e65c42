package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class FindNextAction extends AbstractAction {
   /**
    * The menu argument is not kept; only the SearchManager singleton is used.
    */
   FindNextAction(EditMenu menu, String name, Icon icon) {
      super(name, icon);
   }

   /**
    * Each trigger calls findNext on the shared SearchManager instance.
    */
   public final void actionPerformed(ActionEvent evt) {
      SearchManager.getInstance().findNext();
   }
}
