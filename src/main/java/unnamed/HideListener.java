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
   * Closes the dialog with false, the same as a cancel.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    hold.closeDialog(false);
  }
}
