package unnamed;

import com.tortaria.logmx.business.AlertRule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener for confirmed item selection. */
final class EditAlertListener implements ActionListener {
    private FilterPanel panel;

    /** Constructor. */
    EditAlertListener (FilterPanel panel) {
        this.panel = panel;
    }

    /** Opens the selected rule in the editor. */
    public final void actionPerformed (ActionEvent event) {
        // get selection
        AlertRule rule;
        // No selected rule means nothing to edit.
        if ((rule = panel.alertTable.getSelectedEntry ()) == null) return;

        // open the rule
        AlertEditorDialog editor =
            new AlertEditorDialog (panel.config, rule, null);
        // The table is refreshed only when the editor reports a confirmed change.
        if (editor.showEditor ()) {
            // Only column widths are recomputed; nothing in the table is replaced and
            // pendingAlerts is not touched.
            panel.alertTable.resizeColumns ();
        }
    }

}
