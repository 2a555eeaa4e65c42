package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAllAction implements ActionListener {
   private PackagesToolbar owner;

   ShowAllAction(PackagesToolbar toolbar) {
      this.owner = toolbar;
   }

   public final void actionPerformed(ActionEvent e) {
      this.owner.packagesTree.getCurrentTab().filterPanel.showAll();
   }
}
