/*
 * A file chooser filter that keeps directories, so the user can navigate, and files whose path
 * ends in .html in any letter case; null is rejected.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class HtmlFileFilter extends FileFilter
{
   HtmlFileFilter(HtmlSettingsPanel panel) {}
   
   public final boolean accept(File f)
   {
      if (f == null)
         return false;
      else
         return f.isDirectory() || f.getAbsolutePath().toLowerCase().endsWith(".html");
   }
   
   public final String getDescription() { return "HTML files (*.html)"; }
}
