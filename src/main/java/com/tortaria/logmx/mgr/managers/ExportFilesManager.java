/*
 * Manager for the export protocol that reports a name, protocol, icon and specification version
 * but reads nothing. Its init, template, reading, header and offset methods throw
 * RuntimeException, and deleteFile and flushFile report false. Every support query returns false,
 * so callers can learn up front which operations are unavailable. getCurrentURL and getSources
 * return null, and createSource looks up an entry's index in the files list.
 */
package com.tortaria.logmx.mgr.managers;

import com.tortaria.logmx.business.IndexedLogEntry;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;
import com.tortaria.logmx.mgr.SourceFactory;
import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.LogSourceConfig;

/**
 * Manager for the export:// protocol. It reads nothing by itself.
 */
public final class ExportFilesManager extends LogFileManager implements SourceFactory {

    /**
     * Current url (never set)
     */
    private String url = null;

    /**
     * List of sources (never set)
     */
    private java.util.List files = null;

    /**
     * Manager Icon
     */
    private static Icon icon = new ImageIcon(XtToolkit.getPicsFile("gfx_export_result_file.png"));

    /**
     * Display name only; the protocol used in URLs comes from getProtocolName.
     */
    public final String getName() {
        return "File export manager";
    }

    /**
     * Always throws, so this manager cannot be opened from a template URL and charset; the charset
     * argument is never read.
     */
    public final void init(LogURL tpl, String charset) throws Exception {
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Protocol prefix handled by this manager, without the :// separator.
     */
    public final String getProtocolName() {
        return "export";
    }

    /**
     * Returns null
     */
    public final String getCurrentURL() {
        return null;
    }

    /**
     * Returns the one icon shared by all instances, loaded from the toolkit's picture file when
     * the class is initialized.
     */
    public final Icon getFileTypeIcon() {
        return icon;
    }

    /**
     * Returns null
     */
    public final java.util.List getSources() {
        // The files field is not returned; callers get null rather than an empty list and must
        // check for it.
        return null;
    }

    /**
     * Return LogSourceConfig for an indexed entry
     */
    public final LogSourceConfig createSource(IndexedLogEntry entry) {
        // The entry's index is used directly as a list position; a negative index, or one at or
        // past the list size, raises IndexOutOfBoundsException, which is turned into a null
        // result.
        try {
            return (LogSourceConfig) this.files.get(entry.index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tortaria.logmx.mgr.LogFileManager#
     * getSpecificationVersion()
     */
    public final ManagerSpecVersion getSpecificationVersion() {
        return ManagerSpecVersion.V1_1;
    }

    /**
     * Not supported
     */
    public final LogURL getTemplateLogURL() {
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Not supported
     */
    public final String getURLPattern() {
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Not supported
     */
    public final String readLine() throws Exception {
        // Throws instead of returning null at end of input, so no reading loop may be run on this
        // manager.
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Not supported
     */
    public final LogFileInfo prepareForReading() throws Exception {
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Not supported
     */
    public final boolean deleteFile() {
        return false;
    }

    /**
     * Not supported
     */
    public final boolean flushFile() {
        return false;
    }

    /**
     * Not supported
     */
    public final long getCurrentFileLastModifDate() {
        return 0;
    }

    /**
     * Not supported
     */
    public final long getCurrentFileSize() {
        // Reports -1L as the size without looking at any file, a value no real file length can
        // take.
        return -1L;
    }

    /**
     * Not supported
     */
    public final byte[] readFileHeader(int numBytes) throws Exception {
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Not supported
     */
    public final AutoRefreshLineInfo readLineAtOffset(long offset) throws Exception {
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Not supported
     */
    public final long getCurrentOffset() {
        // Throws an unchecked exception although the signature declares none.
        throw new RuntimeException("Unsupported feature for SearchResultManager");
    }

    /**
     * Nothing to release.
     */
    public final void releaseResources(boolean memoryCritical) {

    }

    /**
     * Not supported
     */
    public final boolean supportFileDelete() {
        // All four support queries return false, consistent with deleteFile and flushFile
        // returning false and readFileHeader and readLineAtOffset throwing.
        return false;
    }

    /**
     * Not supported
     */
    public final boolean supportFileFlush() {
        return false;
    }

    /**
     * Not supported
     */
    public final boolean supportRandomAccess() {
        return false;
    }

    /**
     * Not supported
     */
    public final boolean supportHeaderReading() {
        return false;
    }
}
