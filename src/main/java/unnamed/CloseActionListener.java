/*
 * Closes the mail configuration dialog on every action by calling closeDialog with false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

    private MailConfigDialog target;

    CloseActionListener(MailConfigDialog target) {

        this.target = target;
    }

    public final void actionPerformed(ActionEvent evt) {

        target.closeDialog(false);
    }
}
