package com.tortaria.logmx.mgr;

/** A line read at an offset, and whether the end of the file was reached. */
public class AutoRefreshLineInfo {
    public String lineText;
    public boolean endOfFileReached;

    /**
     * Both fields stay public and writable after construction.
     */
    public AutoRefreshLineInfo(String lineText, boolean endOfFileReached) {
        this.lineText = lineText;
        this.endOfFileReached = endOfFileReached;
    }
}
