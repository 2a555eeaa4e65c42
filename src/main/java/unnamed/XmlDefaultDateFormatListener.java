/*
 * Fills the format panel's date field with a fixed default pattern: day, abbreviated month, year,
 * then time to milliseconds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class XmlDefaultDateFormatListener implements ActionListener
{
   XmlDefaultDateFormatListener(FormatPanel p) { this.panel = p; }
   
   public final void actionPerformed(ActionEvent event)
   {
      panel.dateFormatField.setText("dd MMM yyyy HH:mm:ss.SSS");
   }
   
   private FormatPanel panel;
}
