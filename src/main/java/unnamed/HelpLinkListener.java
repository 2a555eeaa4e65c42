/*
 * On any mouse press, opens the help frame titled for Log4j patterns over the parser dialog,
 * showing the panel class's translations file.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpLinkListener
      extends MouseAdapter
{
   HelpLinkListener(Log4jPatternPanel panel, AddParserDialog dialog)
   {
      owner = dialog;
   }

   public final void mousePressed(MouseEvent e)
   {
      HelpFrame.show(owner, "Log4j patterns", Log4jPatternPanel.translationsFile);
   }

   private AddParserDialog  owner;
}
