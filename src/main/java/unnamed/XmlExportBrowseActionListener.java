package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class XmlExportBrowseActionListener implements ActionListener {
  private FormatPanel owner;

  /**
   * browseFile is static on FormatPanel, so the owning panel is handed to it as an argument.
   */
  XmlExportBrowseActionListener(FormatPanel owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    // The event is not used; it only opens the owner's file chooser.
    FormatPanel.browseFile(this.owner);
  }

}
