/*
 * When the field chooser's item changes, writes the chosen item's text into the selected part box.
 * It then repaints the parts list, updates the field controls and notifies onPartsChanged.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PatternFieldChoiceListener implements ItemListener {

    private PatternEditorDialog owner;

    PatternFieldChoiceListener(PatternEditorDialog owner) {

        this.owner = owner;
    }

    public final void itemStateChanged(ItemEvent evt) {

        DragBox formatBox = owner.partsList.getSelectedBox();
        // With no selected box the choice is ignored and none of the later updates run.
        if (formatBox == null) return;
        formatBox.setText(
            owner.fieldChooser.getSelectedItem().toString());
        owner.partsList.repaint();
        owner.updateFieldControls();
        owner.onPartsChanged();
    }
}
