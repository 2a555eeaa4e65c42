package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that shows and focuses the filtering bar, where entries are filtered by date.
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
    this.owner.controller.getSessionManager().showAndFocusPanel();
  }
}
