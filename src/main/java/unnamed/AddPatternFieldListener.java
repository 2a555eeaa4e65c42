package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddPatternFieldListener implements ActionListener
{
  private PatternEditorDialog holder = null;


  AddPatternFieldListener(PatternEditorDialog panel)
  {
    holder = panel;
  }


  /**
   * Adds the first field not yet used in the pattern.
   */
  public final void actionPerformed(ActionEvent e)
  {
    // createNextField runs first, so the field is chosen before addPart changes the pattern.
    PatternEditorDialog.addPart(holder, PatternEditorDialog.createNextField(holder));
  }
}
