package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Shared by the "Select all" and "Deselect all" buttons of the merge dialog.
 */
final class SelectAllListener implements ActionListener
{
  private MergeFilesDialog dialog;
  private JButton allButton;

  SelectAllListener(MergeFilesDialog dialog, JButton allButton)
  {
    this.dialog = dialog;
    this.allButton = allButton;
  }

  public final void actionPerformed(ActionEvent e)
  {
    // Only the select-all button selects. Any other source, such as the deselect button, clears
    // all.
    dialog.setAllSelected(e.getSource() == allButton);
  }
}
