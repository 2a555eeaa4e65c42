package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that shows the filtering bar with a start and an end timestamp criterion, and opens
 * the date picker on the first.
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
    this.owner.controller.getCurrentTab().tableModel.addDefaultFilters();
  }
}
