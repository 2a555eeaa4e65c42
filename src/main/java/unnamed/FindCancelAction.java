/*
 * Action that hides the combo panel; the panel is not disposed and can be shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FindCancelAction extends AbstractAction
{
  private ComboPanel holder;


  FindCancelAction(ComboPanel panel, String name)
  {
    super(name);

    holder = panel;
  }


  public final void actionPerformed(ActionEvent ev)
  {
    holder.setVisible(false);
  }
}
