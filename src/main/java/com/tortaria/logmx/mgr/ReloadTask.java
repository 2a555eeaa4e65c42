package com.tortaria.logmx.mgr;

/**
 * Updates the tab of an {@link AutoRefreshTask} once new entries were published.
 */

final class ReloadTask implements Runnable {

  private AutoRefreshTask owner = null;


  ReloadTask(AutoRefreshTask owner) {
    this.owner = owner;
  }


  public final void run() {
    // Runs on the Swing thread after publishEntries, so the tab switches to the secondary parser
    // only once its entries are in place.
    owner.status.refreshIfUnlocked();
    owner.tab.fileParser = owner.tab.secondaryParser;
    owner.app.updateStatusLabel(owner.tab);
  }

}
