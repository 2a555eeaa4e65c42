/*
 * Sends every insert, remove and attribute change of a watched document to one handler. The
 * handler first calls refresh on the owning panel and then has LogURLEditorPanel update its fields
 * from that document.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class DocumentChangeListener
implements DocumentListener
{
	private LogURLEditorPanel owner;

	DocumentChangeListener(LogURLEditorPanel owner)
	{
		this.owner = owner;
	}

	private void onDocumentChanged(Document doc)
	{
		// Whenever we change, signal the change to owner
		owner.refresh();

		// And refresh according labels
		LogURLEditorPanel.updateFields(owner, doc);
	}

	public void changedUpdate(DocumentEvent e)
	{
		this.onDocumentChanged(e.getDocument());
	}

	public void insertUpdate(DocumentEvent e)
	{
		this.onDocumentChanged(e.getDocument());
	}

	public void removeUpdate(DocumentEvent e)
	{
		this.onDocumentChanged(e.getDocument());
	}
}
