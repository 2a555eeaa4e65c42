/*
 * File chooser filter that accepts directories and files ending in .xml in any letter case, and
 * rejects null.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class XmlFileFilter extends FileFilter
	{	
		XmlFileFilter(FormatPanel fp) {
		}

		@Override
		public final boolean accept(File f)
		{
			return (f != null) && (f.isDirectory() || f.getAbsolutePath().toLowerCase().endsWith(".xml"));
		}

		@Override
		public final String getDescription()
		{
			return "XML files (*.xml)";
		}
	}
