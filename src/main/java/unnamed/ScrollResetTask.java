/*
 * Applies the scroll bar value and selected keys saved on the owning FileSelectTask's file.
 */
package unnamed;

/**
 * Restores the scroll position and the selection.
 */
final class ScrollResetTask implements Runnable {
    
    private FileSelectTask owner;
    
    ScrollResetTask(FileSelectTask owner) {
        this.owner = owner;
    }
    
    public final void run() {
        owner.file.scrollPane.getVerticalScrollBar().setValue(owner.index);
        owner.file.fileSource.restoreSelection(owner.file.selectedKeys);
        // Cleared after restoring, so these keys are not applied again on a later run.
        owner.file.selectedKeys.clear();
    }

}
