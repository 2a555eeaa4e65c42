package unnamed;

/**
 * When run, reads the selected component of the owner's owner's tabbed pane; the result is not
 * kept.
 */
final class SelectedTabRunnable implements Runnable {

    private TabChangeListener owner;

    SelectedTabRunnable(TabChangeListener owner) {

        this.owner = owner;
    }

    public final void run() {

        owner.owner.tabbedPane.getSelectedComponent();
    }
}
