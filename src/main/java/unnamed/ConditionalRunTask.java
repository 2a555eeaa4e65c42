package unnamed;

/**
 * Runs the holder's action only if its menu item is enabled at the moment the task runs.
 */
final class ConditionalRunTask implements Runnable {

    private ContextMenuHolder owner;

    ConditionalRunTask(final ContextMenuHolder owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.menuItem.isEnabled()) {
            this.owner.execute();
        }
    }
}
