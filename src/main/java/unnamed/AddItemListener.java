package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddItemListener implements ActionListener {

    private LayoutEditorPanel owner;

    AddItemListener(LayoutEditorPanel owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        LayoutEditorPanel.access$000(owner, new LayoutItem());
    }
}
