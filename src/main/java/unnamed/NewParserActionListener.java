package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the new parser dialog in a separate thread.
 */
final class NewParserActionListener implements ActionListener {
    final ParserListPanel owner;

    NewParserActionListener(final ParserListPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent e) {
        // Each click starts a new, separately named thread.
        new NewParserDialogThread(this, "LogMX_NewParserModalDialog").start();
    }
}
