package unnamed;

/**
 * When run, asks the owning EntryTable to recompute its column widths through setColumnWidths.
 */
final class ScheduledRefresher implements Runnable {

    private EntryTable owner;

    ScheduledRefresher(EntryTable owner) {
        this.owner = owner;
    }

    public final void run() {

        owner.setColumnWidths();
    }
}
