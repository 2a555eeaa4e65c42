/*
 * A LogEntry copy carrying an index; clone copies through copyTo and keeps the index.
 */
package com.tortaria.logmx.business;

public final class IndexedLogEntry extends LogEntry {

    public int index = -1;
    
    public IndexedLogEntry(LogEntry e, int anIndex) {
        index = anIndex;
        e.copyTo(this);
    }
    
    public final Object clone() {
        return new IndexedLogEntry(this, index);
    }

}
