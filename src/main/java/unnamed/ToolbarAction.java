package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ToolbarAction extends AbstractAction
{
  private EditMenu holder;

  ToolbarAction(EditMenu menu, String name, Icon icon)
  {
    super(name, icon);

    holder = menu;
  }


  /**
   * Runs the action of the owner's current view at the time of the click, not the view present at
   * creation.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    holder.owner.getCurrentView().runAction();
  }
}
