package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

final class ActionMenuItem extends JMenuItem implements ActionListener
{
  private String key = null;
  private FileMenu owner;
  
  
  /**
   * The label is abbreviated, but the full file path is kept as the key passed to openFile().
   */
  public ActionMenuItem( FileMenu actionOwner, String actionName )
  {
    this.owner = actionOwner;
    setText( LogUtils.abbreviateDefault( actionName) );
    this.key = actionName;
    addActionListener( this );
  }
  
  public final void actionPerformed( ActionEvent paramActionEvent )
  {
    this.owner.getMainFrame().openFile( this.key );
  }
}
