package unnamed;

import java.awt.event.MouseEvent;

/** Runnable for EDT processing of a mouse event. */
final class MouseEventTask implements Runnable {
    private MouseHandler handler = null;

    /** Event to process. */
    private MouseEvent event = null;

    /** Constructor.
     * @param handler Mouse event handler. */
    MouseEventTask (MouseHandler handler, MouseEvent event) {
        this.handler = handler;
        this.event = event;
    }

    /** Launches the mouse event handler. */
    public final void run () {
        // Runs on the event thread when posted through invokeLater.
        handler.showContextMenu (event);
    }

}
