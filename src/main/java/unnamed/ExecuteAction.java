package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExecuteAction extends AbstractAction
{
  private TextPopupMenu holder = null;


  ExecuteAction(TextPopupMenu menu, String name, LogTextPanel editor)
  {
    super(name);

    holder = menu;
  }


  /**
   * Executes the text panel of the held menu; the editor passed to the constructor is not kept.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    holder.textPanel.execute();
  }
}
