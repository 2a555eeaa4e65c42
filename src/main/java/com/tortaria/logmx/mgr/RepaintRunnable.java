package com.tortaria.logmx.mgr;

final class RepaintRunnable implements Runnable {

    private AutoRefreshTask owner;

    RepaintRunnable(AutoRefreshTask task) {
        this.owner = task;
    }

    /**
     * Refresh the look of the component and repaint it.
     */
    public final void run() {
        // Component UI is refreshed before the repaint so the new look is what gets painted.
        owner.tab.fileSource.updateUI();
        owner.tab.fileSource.repaint();
    }
}
