/*
 * A label that wraps any text in a no-wrap HTML block and uses the same markup as its tooltip.
 */
package unnamed;

import javax.swing.JLabel;

final class HtmlLabel extends JLabel
{
   HtmlLabel(MainFrame frame) {}
   
   public final void setText(String text)
   {
      String textWithBody = "<HTML><DIV style=\"white-space: nowrap;\">" + text + "</DIV></HTML>";
      super.setText(textWithBody);
      this.setToolTipText(textWithBody);
   }
}
