/*
 * Each action passes a new TextBox to the owning pattern editor's static addPart, so each click
 * adds one part.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddItemListener implements ActionListener {

    private PatternEditorDialog owner;

    AddItemListener(PatternEditorDialog owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        PatternEditorDialog.addPart(owner, new TextBox());
    }
}
