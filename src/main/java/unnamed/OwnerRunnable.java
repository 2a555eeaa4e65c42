package unnamed;

/**
 * Passes the owner to its updater.
 */
final class OwnerRunnable implements Runnable {
    
    private SettingsToggle owner;
    
    OwnerRunnable(SettingsToggle owner) {
        this.owner = owner;
    }
    
    public final void run() {
        // Passes the toggle itself, so one updater can serve several toggles.
        owner.updater.update(owner);
    }

}
