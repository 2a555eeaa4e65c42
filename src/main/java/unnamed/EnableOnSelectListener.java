/*
 * On every change event it receives, enables the single-file checkbox only while the confirm-exit
 * checkbox is selected.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EnableOnSelectListener implements ChangeListener {

    private GeneralOptionsPanel owner;

    EnableOnSelectListener(GeneralOptionsPanel generalOptionsPanel) {

        this.owner = generalOptionsPanel;
    }

    public final void stateChanged(ChangeEvent evt) {

        owner.singleFileCheckBox.setEnabled(
            owner.confirmExitCheckBox.isSelected());
    }
}
