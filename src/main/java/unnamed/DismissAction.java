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
   * Removes the application item from the Windows context menu.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    OptionsPanel.runContextMenuSetup(holder, false);
  }
}
