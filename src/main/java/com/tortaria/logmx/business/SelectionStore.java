/*
 * Holds the set of selected node path strings. selectPath and deselectPath also ask the MainFrame
 * to refilter the FileContext's tab, while the silent variants only change the set, so callers can
 * batch changes and refresh once.
 */
package com.tortaria.logmx.business;

import java.util.HashSet;
import java.util.Set;

import unnamed.FileContext;
import unnamed.MainFrame;

public final class SelectionStore {

    private Set selected = null;

    private MainFrame store = null;

    private FileContext saveTarget = null;


    public SelectionStore(MainFrame store, FileContext r) {
        this.selected = new HashSet(10);
        this.store = store;
        this.saveTarget = r;
    }

    public final void selectPath(String s) {
        this.selected.add(s);
        store.refilterTab(saveTarget);
    }

    public final void addSilently(String s) {
        this.selected.add(s);
    }

    public final void deselectPath(String s) {
        this.selected.remove(s);
        store.refilterTab(saveTarget);
    }

    public final void removeSilently(String s) {
        this.selected.remove(s);
    }

    public final boolean isSelected(String s) {
        return this.selected.contains(s);
    }

    /**
     * Empties the set without asking for a refilter.
     */
    public final void clearSelection() {
        if (this.selected != null) this.selected.clear();
    }

}
