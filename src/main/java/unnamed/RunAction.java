package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Runs the host's runner from the window menu.
 */
final class RunAction extends AbstractAction {
  private WindowMenu owner;

  RunAction(WindowMenu owner, String text, Icon icon) {
    super(text, icon);
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent ae) {
    // Fetches the runner on each call, not once.
    owner.host.getRunner().run();
  }
}
