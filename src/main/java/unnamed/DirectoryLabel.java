/*
 * Blue label with a hand cursor that shows a directory path and quotes it in its tooltip; it uses
 * the browser panel's font and shared path mouse listener.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

final class DirectoryLabel
      extends JLabel
{
   DirectoryLabel(SftpBrowserPanel comp, String line)
   {
      super(line);

      setForeground(Color.BLUE);
      setCursor(comp.handCursor);
      setFont(comp.labelFont);
      setToolTipText("Go to directory \"" + line + "\"");
      addMouseListener(comp.pathMouseListener);
   }

   String   directory   = null;
}
