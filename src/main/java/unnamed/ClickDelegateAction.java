/*
 * Action that forwards its invocation to the edit menu's filter toggle button through doClick, so
 * the button toggles and fires its listeners exactly as for a real press.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ClickDelegateAction
   extends AbstractAction
{
   ClickDelegateAction(EditMenu editor, String string, Icon icon)
   {
      super(string, icon);

      menu = editor;
   }
   

   public final void actionPerformed(ActionEvent event)
   {
      menu.filterToggleButton.doClick();
   }
   
   private EditMenu menu;
}
