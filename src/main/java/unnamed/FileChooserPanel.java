/*
 * Wraps a multi-selection file chooser as a source panel that turns chosen local files into log
 * URLs. The constructor hides the chooser's own buttons and installs a format filter and
 * listeners. It then walks the chooser's component tree to attach a key listener to its lists and
 * text fields, keeping a text field as the path field. getUrls uses the selected files, or else
 * the text typed in that path field, and builds one URL per file from the local-file template.
 */
package unnamed;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Stack;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;

public final class FileChooserPanel extends UrlPanel {
	JFileChooser chooser = new JFileChooser();
	private JTextField pathField = null;

	public FileChooserPanel(OpenFileDialog dialog) {
		super(dialog);

		setLayout(new BorderLayout(0,0));
		add(chooser, BorderLayout.CENTER);
		chooser.setControlButtonsAreShown(false);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setMultiSelectionEnabled(true);
		chooser.addChoosableFileFilter(new AllFormatsFileFilter(this));
		chooser.addActionListener(new ChooserActionListener(this));
		chooser.addPropertyChangeListener(new SelectedFilesListener(this));

		DialogKeyListener listener = new DialogKeyListener(this);
		// Depth-first walk with an explicit stack: lists and text fields get the listener and are
		// not descended into, and every other child is pushed and examined in turn.
		Stack missingComponentsStack = new Stack();
		missingComponentsStack.push(chooser);

		while (!missingComponentsStack.isEmpty()) {
			Component component = (Component)missingComponentsStack.pop();

			if (component instanceof Container) {
				Container container = (Container)component;
				int count = container.getComponentCount();

				for (int i = 0; i < count; i++) {
					Component child = container.getComponent(i);

					if (child instanceof JList || child instanceof JTextField) {
						if (child instanceof JTextField) {
							// If the chooser holds several text fields, the last one visited is
							// kept.
							pathField  = (JTextField)child;
						}
						child.addKeyListener(listener);
					} else {
						missingComponentsStack.push(child);
					}
				}
			}
		}
	}

	@Override
    public final LogURL[] getUrls() {
		File[] selectedFiles = chooser.getSelectedFiles();

		// With no selection, a non-blank typed path becomes a single file, and blank text gives an
		// empty array.
		if (selectedFiles.length == 0) {
			String path = pathField.getText().trim();
			if (path.length() > 0) {
				selectedFiles = new File[] { new File(path) };
			}
		}

		LogURL[] urls = new LogURL[selectedFiles.length];

		for (int i = 0; i < selectedFiles.length; i++) {
			// Each URL is a clone of a fresh manager's template, with its "File" parameter set to
			// the file's absolute path.
			urls[i] = (LogURL)new LocalFileManager().getTemplateLogURL().clone();
			urls[i].getParameter("File").setValue(selectedFiles[i].getAbsolutePath());
		}

		return urls;
	}

	@Override
    public final boolean isReady() {
		// Ready only when at least two files are selected, so a single selection returns false.
		if (chooser.getSelectedFiles().length <= 1) {
			return false;
		}

		return true;
	}

	final JFileChooser getChooser() {
		return chooser;
	}

	@Override
    final void refresh() {
		// Refreshing just re-enables the filter through the inherited setter.
		setFilterEnabled(true);
	}
}
