/*
 * Runnable that marks the frame's content pane invalid, validates it and lays it out again when
 * run.
 */
package unnamed;

final class RevalidateTask implements Runnable {
    private ContentFrame frame;

    RevalidateTask (ContentFrame frame) {
        this.frame = frame;
    }

    /** Validates the view. */
    public final void run () {
        frame.getContentPane ().invalidate ();
        frame.getContentPane ().validate ();
        frame.getContentPane ().doLayout ();
    }

}
