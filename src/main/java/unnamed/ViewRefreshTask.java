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
        // Focuses the linked entry through the table (method 2), asking to show it if hidden.
        this.owner.owner.getSessionManager().focusEntry(
            this.owner.singularEntry, -1, 2, false, true);
    }
}
