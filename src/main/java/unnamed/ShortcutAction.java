package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that only refreshes the main frame's session manager.
 */
final class ShortcutAction extends AbstractAction
{
  private ToolbarHolder owner;

  ShortcutAction(ToolbarHolder paramToolBarHolder, String paramString, Icon paramIcon )
  {
    super( paramString, paramIcon );
    this.owner = paramToolBarHolder;
  }
  
  public final void actionPerformed( ActionEvent paramActionEvent )
  {
    this.owner.mainFrame.getSessionManager().refresh();
  }
}
