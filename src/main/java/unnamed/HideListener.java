package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideListener implements ActionListener
{
  private ProgramAlertEditorDialog hold;


  HideListener(ProgramAlertEditorDialog dialog)
  {
    hold = dialog;
  }


  /**
   * Closes the dialog with false (not cancelled), the same as OK.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    hold.closeDialog(false);
  }
}
