package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectionChangeListener2 implements ItemListener {

    private LayoutEditorPanel owner;

    SelectionChangeListener2(LayoutEditorPanel owner) {

        this.owner = owner;
    }

    public final void itemStateChanged(ItemEvent evt) {

        LayoutPanelBox formatBox = owner.layoutCanvas.getSelectedBox();
        if (formatBox == null) return;
        formatBox.setText(
            owner.formatCombo.getSelectedItem().toString());
        owner.layoutCanvas.repaint();
        owner.refreshControls();
        owner.notifyChange();
    }
}
