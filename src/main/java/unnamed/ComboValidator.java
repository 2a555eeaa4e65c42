package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
//  Resets the selection when the combo box value changes
//
final class ComboValidator implements ActionListener {

    private LogViewer owner = null;


    ComboValidator(LogViewer owner) {
        this.owner = owner;
    }// ComboValidator


    public final void actionPerformed(ActionEvent evt) {

        // No item selected
        int index = owner.combo.getSelectedIndex();
        // An empty selection always resets, since there is nothing to compare.
        if (index == -1) {
            LogViewer.resetSelection(owner);
            return;
        }

        Object newSelection = owner.combo.getItemAt(index);
        // currentValue must not return null, or equals throws here.
        String oldSelection = owner.currentValue();

        // If the current item is different from the one selected in the
        // combo box => reset the selection
        if (!oldSelection.equals(newSelection) )
            LogViewer.resetSelection( owner );
    }// actionPerformed
}// ComboValidator
