/*
 * Popup menu that lets normal Swing key handling run first, then hides itself on Escape only if no
 * other handler consumed the key, and consumes the event itself.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

public class EscapeClosingPopupMenu
   extends JPopupMenu
{
   public void processKeyEvent(KeyEvent e, MenuElement[] path, MenuSelectionManager manager)
   {
      // Delegating first lets menu items and submenus handle Escape themselves; the consumed check
      // below depends on this order.
      super.processKeyEvent(e, path, manager);
   
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
         // If not already consumed...
         //
         if (e.isConsumed() == false)
         {
            // ...then close the popup menu...
            //
            setVisible(false);
    
            // ...and consume this event.
            //
            e.consume();
         }
      }
   }
}
