package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * After the user confirms the question, removes every selected account from the list model and
 * then selects the first remaining account, if any.
 */
final class RemoveUsersListener implements ActionListener {

    private UserAccountsPanel owner;

    RemoveUsersListener(UserAccountsPanel owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        int response = XtToolkit.dialogQuestion(
            "Do you really want to remove selected user(s) ?", owner.config);
        // Any answer other than 0 cancels without changing the list.
        if (response != 0) return;
        int[] selectedIndices = owner.accountList.getSelectedIndices();
        for (int i = 0; i < selectedIndices.length; i++) {
            // Selected indices are ascending, and each removal shifts later rows down by one,
            // hence the -i. For example, {1, 3, 4} removes index 1, then 2, then 2.
            owner.accountModel.removeElementAt(selectedIndices[i] - i);
        }
        if (!owner.accountModel.isEmpty()) owner.accountList.setSelectedIndex(0);
    }
}
