package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearListener implements ActionListener
{
  private HtmlSettingsPanel hold = null;

  ClearListener(HtmlSettingsPanel panel)
  {
    hold = panel;
  }


  /**
   * Lets the user pick the file of the held HTML settings panel.
   */
  public final void actionPerformed(ActionEvent e)
  {
    HtmlSettingsPanel.browse(hold);
  }
}
