package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RegexSearchMouseAdapter
extends MouseAdapter {
  RegexSearchMouseAdapter(ComboPanel logViewer) {
    super();
    this.searchPanel = logViewer;
  }
  @Override
  public final void mousePressed(MouseEvent e) {
    // Any mouse press opens the regular expression help.
    HelpFrame.show(this.searchPanel, "Regular expression search", ComboPanel.helpUrl);
  }
  private ComboPanel searchPanel;
}
