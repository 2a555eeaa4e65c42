/*
 * Menu action with a text and an icon that, when fired, scrolls the tab bar of the window menu's
 * controller to the right.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Maximizes the tab area from the window menu.
 */
final class RunAction extends AbstractAction {
  private WindowMenu owner;

  RunAction(WindowMenu owner, String text, Icon icon) {
    super(text, icon);
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent ae) {
    owner.controller.getTabBar().scrollRight();
  }
}
