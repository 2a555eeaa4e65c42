package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExecuteAction extends AbstractAction
{
  private LogTextPopupMenu holder = null;


  ExecuteAction(LogTextPopupMenu menu, String name, LogTextPanel editor)
  {
    super(name);

    holder = menu;
  }


  /**
   * Copies the selected text (or all of it) of the held menu's text panel; the editor passed to the constructor is not kept.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    holder.owner.copySelectedText();
  }
}
