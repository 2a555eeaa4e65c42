package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
//  Runs the search when Enter is pressed in the combo box editor
//
final class ComboValidator implements ActionListener {

    private ComboPanel owner = null;


    ComboValidator(ComboPanel owner) {
        this.owner = owner;
    }// ComboValidator


    public final void actionPerformed(ActionEvent evt) {

        // No item selected
        int index = owner.searchCombo.getSelectedIndex();
        // An empty selection always runs, since there is nothing to compare.
        if (index == -1) {
            ComboPanel.runSearchIfReady(owner);
            return;
        }

        Object newSelection = owner.searchCombo.getItemAt(index);
        // getSearchText must not return null, or equals throws here.
        String oldSelection = owner.getSearchText();

        // If the current item is different from the one selected in the
        // combo box => run the search
        if (!oldSelection.equals(newSelection) )
            ComboPanel.runSearchIfReady( owner );
    }// actionPerformed
}// ComboValidator
