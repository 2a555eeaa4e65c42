package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveUsersListener implements ActionListener {

    private NetworkOptionsPanel owner;

    RemoveUsersListener(NetworkOptionsPanel owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        int response = XtToolkit.dialogQuestion(
            "Do you really want to remove selected user(s) ?", owner.dialogParent);
        if (response != 0) return;
        int[] selectedIndices = owner.usersList.getSelectedIndices();
        for (int i = 0; i < selectedIndices.length; i++) {
            owner.usersModel.removeElementAt(selectedIndices[i] - i);
        }
        if (!owner.usersModel.isEmpty()) owner.usersList.setSelectedIndex(0);
    }
}
