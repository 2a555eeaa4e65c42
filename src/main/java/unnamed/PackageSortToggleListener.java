package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The order matters. The global sort flag is written first, then the tree is rebuilt for the
 * current tab, and then the buttons are updated.
 */
final class PackageSortToggleListener implements ActionListener {
    private PackagesToolbar toolbar;

    /** Constructor.
     * @param toolbar Toolbar instance. */
    PackageSortToggleListener (PackagesToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Toggles package sorting.
     * @param e Event. */
    public final void actionPerformed (ActionEvent e) {
        // modify config
        AppConfig.sortPacks = toolbar.sortButton.isSelected ();
        // rebuild tree
        toolbar.packagesTree.populateTable
            (toolbar.packagesTree.getCurrentTab ());
        // reprocess
        toolbar.updateButtons ();
    }

}
