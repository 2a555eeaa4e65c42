package com.tortaria.logmx;

/** What to do with a file dropped onto an opened file; order = the options' drop-action combo. */
public enum OpenFileAction {
    /**
     * Reordering these constants changes which combo entry selects which action.
     */
    ASK, NEW_TAB, MERGE
}
