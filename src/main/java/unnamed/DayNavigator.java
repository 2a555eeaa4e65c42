/*
 * Gives components passed to register a move cursor and attaches one shared WindowDragListener to
 * them as both mouse and motion listener. The listener is handed this navigator, whose owner field
 * exposes the calendar panel.
 */
package unnamed;

import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;

public final class DayNavigator
{
   public DayNavigator(CalendarPanel panel)
   {
      owner = panel;
   }
   
   public final void register(JComponent target)
   {
      target.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
      target.addMouseListener(getListener(this, target));
      target.addMouseMotionListener(getListener(this, target));
   }
      
   /**
    * Builds the listener on the first call and returns that same instance afterwards, so the first
    * registered target is the one built into it.
    */
   private MouseInputListener getListener(DayNavigator navigator, JComponent target)
   {
      if (listener == null)
         listener = new WindowDragListener(this, target, navigator);
      return listener;
   }
   
   CalendarPanel         owner = null;
   private MouseInputListener listener = null;
   
}
