/*
 * Holds a log file's size and last modification date as plain values, set through the two-argument
 * constructor or the setters; the no-argument constructor leaves both at zero.
 */
package com.tortaria.logmx.mgr;

/** Size and last modification date (ms) of a log file. */
public class LogFileInfo {
    private long fileSize;
    private long fileDate;

    public LogFileInfo() {
    }

    public LogFileInfo(long fileSize, long fileDate) {
        this.fileSize = fileSize;
        this.fileDate = fileDate;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }
}
