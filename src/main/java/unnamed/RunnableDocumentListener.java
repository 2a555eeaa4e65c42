/*
 * Adapts a Runnable into a DocumentListener, so that one action reruns whenever a text document
 * changes.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Runs some code when the content is modified
 */
final class RunnableDocumentListener implements DocumentListener {
    private Runnable action;

    /**
     * The same action runs for attribute changes, insertions and removals alike, once per document
     * event.
     */
    RunnableDocumentListener(final Runnable action) {
        this.action = action;
    }

    public final void changedUpdate(final DocumentEvent documentEvent) {
        this.action.run();
    }

    public final void insertUpdate(final DocumentEvent documentEvent) {
        this.action.run();
    }

    public final void removeUpdate(final DocumentEvent documentEvent) {
        this.action.run();
    }
}
