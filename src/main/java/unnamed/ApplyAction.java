package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Apply action.
 */
final class ApplyAction extends AbstractAction {

  /**
   * The owner is not used.
   */
  ApplyAction(EditMenu owner, String text, Icon icon) {
    super(text, icon);
  }

  public final void actionPerformed(ActionEvent ae) {
    // Delegates to the shared search manager.
    SearchManager.getInstance().findPrevious();
  }
}
