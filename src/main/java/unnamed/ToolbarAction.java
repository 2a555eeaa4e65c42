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
   * Marks or unmarks the entries selected at the time of the click.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    holder.controller.getSessionManager().refreshFilter();
  }
}
