/*
 * Keeps the scope combo enabled only while the auto-detect button is selected, checking again on
 * every item state change.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableListener implements ItemListener {
    private EncodingPanel panel;

    /** Constructor. */
    EnableListener (EncodingPanel panel) {
        this.panel = panel;
    }

    /** On click. */
    public final void itemStateChanged (ItemEvent e) {
        panel.scopeCombo.setEnabled (panel.autoDetectButton.isSelected ());
    }

}
