package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectionChangeListener2 implements ItemListener {

    private PatternEditorDialog owner;

    SelectionChangeListener2(PatternEditorDialog owner) {

        this.owner = owner;
    }

    public final void itemStateChanged(ItemEvent evt) {

        DragBox formatBox = owner.partsList.getSelectedBox();
        if (formatBox == null) return;
        formatBox.setText(
            owner.fieldChooser.getSelectedItem().toString());
        owner.partsList.repaint();
        owner.updateFieldControls();
        owner.onPartsChanged();
    }
}
