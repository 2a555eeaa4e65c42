/*
 * Each action builds a fresh MailConfigDialog from the owner's config and shows it, so no dialog
 * instance is reused between clicks.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenMailConfigListener implements ActionListener {

    private FilterPanel owner;

    OpenMailConfigListener(FilterPanel owner) {

        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        MailConfigDialog mcd = new MailConfigDialog(owner.config);
        mcd.showDialog();
    }
}
