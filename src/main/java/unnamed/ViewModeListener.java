/*
 * Switches the export dialog to XML output whenever an item change leaves the XML button selected;
 * other changes do nothing.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Listener for file type buttons. */
final class ViewModeListener implements ItemListener {
    private ExportDialog dialog;

    ViewModeListener (ExportDialog dialog ) {
        this.dialog = dialog;
    }

    /** On click. */
    public final void itemStateChanged (ItemEvent e) {
        if (dialog.xmlButton.isSelected ()) {
            // select formatter
            dialog.formatSelector = dialog.xmlPanel;
            // The card name "xml" must match the name the XML options card was added under.
            dialog.cardLayout.show (dialog.optionsCards, "xml");
            // deselect other
            dialog.csvButton.setSelected (false);
            // The other type buttons are cleared by hand so XML stays the only one selected.
            dialog.htmlButton.setSelected (false);
            dialog.tabButton.setSelected (false);
            // update buttons
            dialog.updateOkButton ();
        }
    }

}
