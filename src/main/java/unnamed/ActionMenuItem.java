package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

final class ActionMenuItem extends JMenuItem implements ActionListener
{
  private String key = null;
  private ActionOwner owner;
  
  
  /**
   * The label is abbreviated, but the full action name is kept as the key passed to perform().
   */
  public ActionMenuItem( ActionOwner actionOwner, String actionName )
  {
    this.owner = actionOwner;
    setText( LogUtils.abbreviateDefault( actionName) );
    this.key = actionName;
    addActionListener( this );
  }
  
  public final void actionPerformed( ActionEvent paramActionEvent )
  {
    this.owner.actions.perform( this.key );
  }
}
