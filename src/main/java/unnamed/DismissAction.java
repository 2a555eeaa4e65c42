package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DismissAction extends AbstractAction
{
  private OptionsPanel holder = null;


  DismissAction(OptionsPanel panel)
  {
    super();

    holder = panel;
  }


  /**
   * Closes the options panel with false, so changes are not applied.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    OptionsPanel.close(holder, false);
  }
}
