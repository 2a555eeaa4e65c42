/*
 * On each item event it receives, enables the trigger panel only while the any-entry checkbox is
 * unselected.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableWhenUnselectedListener implements ItemListener {

    private AlertEditorDialog owner;

    EnableWhenUnselectedListener(AlertEditorDialog dialog) {

        this.owner = dialog;
    }

    public final void itemStateChanged(ItemEvent evt) {

        owner.triggerPanel.setEnabled(!owner.anyEntryCheckBox.isSelected());
    }
}
