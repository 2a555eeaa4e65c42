/*
 * Builds a non-floating toolbar for the packages tree with four toggle buttons and one push
 * button, each wired to a listener that receives this toolbar. The toggles' selected states mirror
 * four static AppConfig flags, which updateButtons copies in. The static showAll reaches the log
 * table through the stored MainFrame and marks each package node it returns as checked.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelTreeNode;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.Iterator;

import javax.swing.SwingConstants;

/**
 * Tree-related panel, with toggles for display settings.
 */
public final class PackagesToolbar extends ColdToolBar {
    
    /** Reference to the parent controller */
    MainFrame packagesTree = null;
    
    /** Toggle folding of empty packages */
    XtToolbarToggleButton foldButton = new XtToolbarToggleButton(
        XtToolkit.getPicsFile("toggle_btn_fold.png"),
        XtToolkit.getPicsFile("toggle_btn_fold_hot.png")
    );

    /** Toggle sorting by name */
    XtToolbarToggleButton sortButton = new XtToolbarToggleButton(
        XtToolkit.getPicsFile("toggle_btn_sort.png"),
        XtToolkit.getPicsFile("toggle_btn_sort_hot.png")
    );
    
    /** Toggle entry count */
    XtToolbarToggleButton countButton = new XtToolbarToggleButton(
        XtToolkit.getPicsFile("toggle_btn_count.png"),
        XtToolkit.getPicsFile("toggle_btn_count_hot.png")
    );
    
    /** Toggle class display */
    XtToolbarToggleButton classesButton = new XtToolbarToggleButton(
        XtToolkit.getPicsFile("toggle_btn_classes.png"),
        XtToolkit.getPicsFile("toggle_btn_classes_hot.png")
    );
    
    /** Show all button */
    private XtToolbarButton showAllButton = new XtToolbarButton(
        XtToolkit.getPicsFile("btn_show_all.png"),
        XtToolkit.getPicsFile("btn_show_all_hot.png")
    );

    /**
     * Creates the toolbar.
     * @param parent    The container.
     */
    public PackagesToolbar(MainFrame parent) {
        super("Packages tree toolbar", SwingConstants.HORIZONTAL);
        // Stored before the listeners are attached; showAll reaches the log table through this
        // field.
        this.packagesTree = parent;
        
        this.setLayout(
            new ToolbarLayout(0, 0, 0));

        this.setFloatable(false);

        // Add buttons
        this.add(this.sortButton);
        // With the add just above, this sequence fixes the component order: sort, fold, classes,
        // count, show all.
        this.add(this.foldButton);
        this.add(this.classesButton);
        this.add(this.countButton);
        this.add(this.showAllButton);
        
        // Set tool tips
        this.sortButton.setToolTipText("Sort packages by name");
        this.foldButton.setToolTipText("Fold empty packages");        
        this.countButton.setToolTipText("Display entry count");
        this.classesButton.setToolTipText("Display classes");
        this.showAllButton.setToolTipText("Show all packages/classes");        
        
        // Add listeners        
        this.sortButton.addActionListener(new PackageSortToggleListener(this));
        // The fold toggle is wired to LogOptionsListener and the count toggle to
        // OptionToggleListener; every listener here is built with this toolbar.
        this.foldButton.addActionListener(new LogOptionsListener(this));        
        this.countButton.addActionListener(new OptionToggleListener(this));
        this.classesButton.addActionListener(new ClassesAction(this));
        this.showAllButton.addActionListener(new ShowAllAction(this));
    }

    /**
     * Updates state of toggle buttons from the configuration.
     */
    public final void updateButtons() {
        // Only the selection is set; call this after the AppConfig flags change so the toggles
        // show the stored values. The show-all button holds no state and is left as it is.
        this.sortButton.setSelected(AppConfig.sortPacks);
        this.foldButton.setSelected(AppConfig.foldEmptyPacks);
        this.countButton.setSelected(AppConfig.entriesCount);
        this.classesButton.setSelected(AppConfig.showClasses);
    }

    /**
     * Marks every package node of the tree as shown.
     */
    static void showAll(PackagesToolbar toolbar) {
        // Walks the collection returned by getPackageNodes; null entries are skipped below.
        for (Iterator it = toolbar.packagesTree.getLogTable().getPackageNodes().iterator(); it.hasNext();) {
            LevelTreeNode node = (LevelTreeNode) it.next();
            if (node != null) {
                // Every non-null node gets this identical call, whatever its previous state.
                node.setChecked(true, false, true, false);
            }
        }
    }
    
}
