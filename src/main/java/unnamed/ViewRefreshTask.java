package unnamed;

/**
 * Task for entries refresh.
 */
final class ViewRefreshTask implements Runnable {
    
    private Controller owner;
    
    ViewRefreshTask(Controller owner) {
        this.owner = owner;
    }
    
    public final void run() {
        // These arguments are passed to refreshView unchanged for the current file.
        this.owner.mainFrame.getSessionManager().refreshView(
            this.owner.currentFile, -1, 2, false, true);
    }
}
