/*
 * Action with no name or icon of its own that calls the main window's applyPending method when
 * fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MainWindowAction
    extends AbstractAction {
  private MainFrame mainWindow;

  MainWindowAction(MainFrame mainWindow) {
    super();
    this.mainWindow = mainWindow;
  }

  public final void actionPerformed(ActionEvent e) {
    mainWindow.applyPending();
  }
}
