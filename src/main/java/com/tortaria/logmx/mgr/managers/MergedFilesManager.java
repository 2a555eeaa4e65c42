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

import unnamed.FileContext;
import unnamed.LogSourceConfig;

/**
 * This manager merges several files. It builds the virtual merge:// url and
 * gives access to the source of each merged file.
 */
public class MergedFilesManager extends LogFileManager implements SourceFactory {
    /**
     * Merged url
     */
    private String mergedUrl = null;

    /**
     * List<LogSourceConfig>
     */
    private java.util.List mergedFiles = null;

    /**
     * Offset stored for this merge
     */
    private long offset = 0L;

    /**
     * Manager Icon
     */
    private static Icon icon = new ImageIcon(XtToolkit.getPicsFile("gfx_merged_file.png"));

    public String getName() {
        return "File merge manager";
    }

    public void init(LogURL tpl, String tid) throws Exception {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Set paths to merge from a list of path strings.
     */
    public final void setPaths(java.util.List logURLs, String merged_filename, boolean isPermanent) {
        // The merge URL is built from the raw path strings before any LogSourceConfig exists, so
        // an empty list fails in encodePaths before mergedFiles is replaced.
        this.mergedUrl = "merge://" + encodePaths(logURLs);
        // One LogSourceConfig per path, in list order; createSource relies on this order because
        // an entry's index selects its source.
        this.mergedFiles = new java.util.ArrayList(logURLs.size());

        java.util.Iterator iter = logURLs.iterator();

        while (iter.hasNext()) {
            String url = (String) iter.next();

            this.mergedFiles.add(new LogSourceConfig(url));
        }

    }

    /**
     * Set paths to merge. Create a merge:/[url] URL for external access to this
     * merge.
     *
     * @param fcxs      List<unnamed.FileContext>
     */
    public final void setLogFiles(java.util.List fcxs, boolean isPermanent) {
        java.util.List logURLs = new java.util.ArrayList(fcxs
                .size());

        this.mergedFiles = new java.util.ArrayList(fcxs.size());

        java.util.Iterator iter = fcxs.iterator();

        while (iter.hasNext()) {
            FileContext fx = (FileContext) iter.next();

            // The URL list and the source list are filled in the same pass, so position i in the
            // merge URL and in mergedFiles refers to the same file.
            logURLs.add(fx.fileManager.getCurrentURL());

            this.mergedFiles.add(new LogSourceConfig(fx.fileManager.getCurrentURL(),
                    fx.fileParser, fx.fileManager));
        }

        // Built after the loop, unlike setPaths, so an empty list leaves mergedFiles already
        // replaced when encodePaths throws.
        this.mergedUrl = "merge://" + encodePaths(logURLs);
    }

    public String getProtocolName() {
        return "merge";
    }

    public String getCurrentURL() {
        return this.mergedUrl;
    }

    public Icon getFileTypeIcon() {
        return icon;
    }

    /**
     * List<LogSourceConfig>
     */
    public final java.util.List getSources() {
        return this.mergedFiles;
    }

    /**
     * Set merged sources.
     */
    public final void setMergedFiles(java.util.List mergeFiles) {
        // The list is stored as given, not copied, so later changes by the caller are seen here,
        // and releaseResources clears the caller's list.
        this.mergedFiles = mergeFiles;
    }

    /**
     * Return LogSourceConfig for an indexed entry, or null if its index is out
     * of range
     */
    public final LogSourceConfig createSource(IndexedLogEntry entry) {
        try {
            // A null mergedFiles, before any setter has run, raises NullPointerException here; it
            // is not caught.
            return (LogSourceConfig) this.mergedFiles.get(entry.index);
        } catch (IndexOutOfBoundsException e) {
            // A negative or too-large index yields null rather than an exception.
            return null;
        }
    }

    /**
     * Return offset.
     */
    public final long getOffset() {
        return this.offset;
    }

    /**
     * Set offset.
     */
    public final void setOffset(long n) {
        this.offset = n;
    }

    /**
     * Substitute each occurence of ';' by [semicolon] and each occurence of
     * [-fsk-] by ';' on each file path, then join the paths with ';'. In that
     * way ';' of a path never appears in the encoded URL (for example
     * [myfile.log;myotherfile.log] code to
     * [myfile.log[semicolon]myotherfile.log].
     */
    public final static String encodePaths(java.util.List logPaths) {
        StringBuffer ret = new StringBuffer();

        java.util.Iterator iter = logPaths.iterator();

        while (iter.hasNext()) {
            String tmp = (String) iter.next();

            // Semicolons inside a path are escaped first so the ';' separator added below stays
            // unambiguous; decodePaths reverses only this step.
            tmp = tmp.replaceAll(";", "[semicolon]");
            // "[-fsk-]" becomes a real ';' after escaping, so it splits into separate paths when
            // decoded. For example "a[-fsk-]b" decodes as "a" and "b".
            tmp = tmp.replaceAll("\\Q[-fsk-]\\E", ";");

            ret.append(tmp);
            ret.append(";");
        }

        // Remove last ';'
        return ret.substring(0, ret.length() - 1);
    }

    public final static java.util.List decodePaths(String url) {
        java.util.List ret = new java.util.ArrayList();

        // The prefix is optional, so a bare encoded path list decodes the same way.
        if (url.startsWith("merge://")) {
            // It's a merge URL, strip the merge part
            url = url.substring("merge://".length());
        }

        // The null test comes after startsWith, so a null url throws before reaching it.
        if (url == null || url.length() == 0) {
            // Does not contain anything
            return ret;
        }

        // String.split drops trailing empty strings, so "a;;" gives ["a"] while "a;;b" keeps an
        // empty middle path.
        String[] tmp = url.split(";");

        for (int i = 0; i < tmp.length; i++) {
            ret.add(tmp[i].replaceAll("\\Q[semicolon]\\E", ";"));
        }

        return ret;
    }

    /**
     * Not supported
     */
    public LogURL getTemplateLogURL() {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Not supported
     */
    public String getURLPattern() {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Not supported
     */
    public String readLine() throws Exception {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Not supported
     */
    public LogFileInfo prepareForReading() throws Exception {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Not supported
     */
    public boolean deleteFile() {
        return false;
    }

    /**
     * Not supported
     */
    public boolean flushFile() {
        return false;
    }

    /**
     * Not supported
     */
    public long getCurrentFileLastModifDate() {
        return 0;
    }

    /**
     * Not supported
     */
    public long getCurrentFileSize() {
        return -1L;
    }

    /**
     * Not supported
     */
    public byte[] readFileHeader(int numBytes) throws Exception {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Not supported
     */
    public AutoRefreshLineInfo readLineAtOffset(long offset) throws Exception {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Not supported
     */
    public long getCurrentOffset() {
        throw new RuntimeException("Unsupported feature for MergedFilesManager");
    }

    /**
     * Release resources: clears the merged sources.
     */
    public void releaseResources(boolean b) {
        // Throws NullPointerException if no source list has been set.
        this.mergedFiles.clear();
    }

    /**
     * Not supported
     */
    public boolean supportFileDelete() {
        return false;
    }

    /**
     * Not supported
     */
    public boolean supportFileFlush() {
        return false;
    }

    /**
     * Not supported
     */
    public boolean supportRandomAccess() {
        return false;
    }

    /**
     * Not supported
     */
    public boolean supportHeaderReading() {
        return false;
    }

    /*
      * (non-Javadoc)
      *
      * @see com.tortaria.logmx.mgr.LogFileManager#
      * getSpecificationVersion()
      */
    public ManagerSpecVersion getSpecificationVersion() {
        return ManagerSpecVersion.V1_1;
    }
}
