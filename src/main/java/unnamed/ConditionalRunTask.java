/*
 * Runnable that applies the owner's filters only while its apply button is enabled, and otherwise
 * does nothing.
 */
package unnamed;

final class ConditionalRunTask implements Runnable {

    private FilterRulesPanel owner;

    ConditionalRunTask(final FilterRulesPanel owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.applyButton.isEnabled()) {
            this.owner.applyFilters();
        }
    }
}
