package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

/**
 * Read-only text area. In addition to a standard text area it triggers the
 * next and previous actions of the application using Ctrl+Right and
 * Ctrl+Left key events.
 * 
 */
public final class NavigableTextArea extends JTextArea {
	/**
	 * Create a new navigable text area.
	 */
	public NavigableTextArea() {
		super();
		setEditable(false);
		// The value "true" turns the look-and-feel gradient off for this area.
		putClientProperty("XtTextArea.noGradient", "true");
		clearDocument();
	}


	/**
	 * Remove all undo listeners from current document and empty it.
	 */
	private void clearDocument() {
		// The cast relies on the default document of a JTextArea, which is an AbstractDocument.
		AbstractDocument adoc = (AbstractDocument) getDocument();
		UndoableEditListener[] listeners = adoc.getUndoableEditListeners();
		for (int i = 0; i < listeners.length; i++) {
			adoc.removeUndoableEditListener(listeners[i]);
		}
		Document doc = getDocument();
		try {
			// Removing zero characters from an empty document is allowed, so this also works on a
			// new area.
			doc.remove(0, doc.getLength());
		} catch (Exception ex) {
			//Ignore this
		}
	}


	@Override
	public final void processKeyEvent(KeyEvent e) {
		// Ctrl+Right and Ctrl+Left are consumed even when the action is disabled, so they never
		// reach the default caret handling; all other keys go on to the text area.
		if (e.getID() == KeyEvent.KEY_PRESSED && e.isControlDown()) {
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				Action act = MainFrame.getInstance().getHelpMenu()
						.getNextAction();
				if (act.isEnabled()) {
					act.actionPerformed(null);
				}
				e.consume();
			} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				Action act = MainFrame.getInstance().getHelpMenu()
						.getPreviousAction();
				if (act.isEnabled()) {
					act.actionPerformed(null);
				}
				e.consume();
			}
		}
		if (!e.isConsumed()) {
			super.processKeyEvent(e);
		}
	}
}
