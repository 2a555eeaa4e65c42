package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener
    implements ActionListener {
  private ExportDialog target;

  DialogActionListener(ExportDialog exportDialog) {
    this.target = exportDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    // Every action event starts the export of the dialog this listener was created with.
    this.target.export();
  }
}
