package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDialogListener2 implements ActionListener {

    private FilterPanel owner;

    OpenDialogListener2(FilterPanel owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        MailConfigDialog mcd = new MailConfigDialog(owner.config);
        mcd.showDialog();
    }
}
