package unnamed;

import com.tortaria.logmx.business.LevelColorEntry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener for indentation buttons. */
final class IndentListener implements ActionListener {
    private LevelPanel panel;

    /** Constructor. */
    IndentListener (LevelPanel panel) {
        this.panel = panel;
    }

    /** On click. */
    public final void actionPerformed (ActionEvent e) {
        int increment = e.getSource () == panel.moveUpButton ? 1 : -1;

        // get selected node
        TreeNodeItem node = panel.levelTree.getSelectedNode ();
        // The root has no entry to indent, and with no selection there is nothing to change.
        if (node == null || node.isRoot ()) {
            return;
        }
        LevelColorEntry entry = node.getEntry ();
        // No bounds check here; the indent can go below zero.
        entry.level += increment;
        panel.modified = true;
        // this will force rebuild of the entry tree
        panel.levelTree.reloadFromMap ();
        // The rebuild drops the selection, so the same entry is selected again afterwards.
        panel.levelTree.selectEntry (entry);
    }

}
