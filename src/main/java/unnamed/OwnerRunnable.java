package unnamed;

/**
 * Removes its filter row from the owning panel.
 */
final class OwnerRunnable implements Runnable {
    
    private SearchController owner;
    
    OwnerRunnable(SearchController owner) {
        this.owner = owner;
    }
    
    public final void run() {
        owner.filterPanel.removeFilter(owner);
    }

}
