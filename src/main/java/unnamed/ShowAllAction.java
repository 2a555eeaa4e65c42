/*
 * Makes every package visible through the toolbar, then refilters the current tab and repaints the
 * log table so the change shows at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAllAction implements ActionListener {
   private PackagesToolbar owner;

   ShowAllAction(PackagesToolbar toolbar) {
      this.owner = toolbar;
   }

   public final void actionPerformed(ActionEvent e) {
      PackagesToolbar.showAll(this.owner);
      this.owner.packagesTree.refilterTab(this.owner.packagesTree.getCurrentTab());
      this.owner.packagesTree.getLogTable().repaint();
   }
}
