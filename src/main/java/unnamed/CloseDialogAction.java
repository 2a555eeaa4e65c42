/*
 * Swing action, labelled with the given name, that disposes the Importer dialog it was built for
 * when triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogAction extends AbstractAction {

    private Importer dialog;

    CloseDialogAction(Importer dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        this.dialog.dispose();
    }
}
