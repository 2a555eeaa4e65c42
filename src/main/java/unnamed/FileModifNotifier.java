package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

/** Thread that monitors the current tab and calls an {@link EntryCallback}
 * when the underlying file is modified.
 */
public final class FileModifNotifier extends Thread {
    /** Lock for synchronized access. */
    private static final Object LOCK = new Object ();

    /** Managed file. */
    private LogFileManager fileManager = null;

    /** Simple holder for tab settings. */
    private FileContext fileContext = null;

    /** Default listener. */
    private EntryCallback defaultListener = null;

    /** Listener used instead of the default one when requested. */
    private EntryCallback reloadListener = null;

    /** Last saved date. -1 if no date is set. */
    private long lastFileDate = -1;

    /** Last saved file size. -1 if no file size is set. */
    private long lastFileSize = -1;

    /** Specifies to notify the reload listener instead of the default one;
     * also keeps checking when monitoring is disabled in preferences. */
    private boolean useReloadListener = false;

    /** Time interval between checks. */
    private final int pollingInterval;

    /** Constructor. */
    public FileModifNotifier (FileContext fileContext) {
        // The thread name carries the context id so each monitor can be told apart; fileContext
        // must not be null here.
        super ("LogMX_FileModifNotifier#" + fileContext.getId ());
        this.fileContext = fileContext;
        fileManager = this.fileContext.fileManager;

        // initialize monitoring interval according to file manager type
        if (fileManager != null &&
            fileManager instanceof LocalFileManager)
            pollingInterval = 800; // monitor more frequently for local files
        else
            pollingInterval = AppConfig.remoteFileChangeDetectionDelay;
    }

    /** Scan loop. */
    @Override
    public final void run () {
        LogFileInfo logFileInfo;
        long fileDate;
        long fileSize;
        FileChangeEvent event;
        // Runs until stopWatching clears fileManager; the check is made under LOCK so a stop is
        // seen before the next file read.
        while (true) {
            synchronized (LOCK) {
                if (fileManager == null) {
                    // monitoring stopped
                    return;
                }
                // With monitoring off and no reload request, the loop only sleeps, so turning
                // either flag on later resumes checks without a new thread.
                if (!AppConfig.fileMonitoring && !useReloadListener) {
                    // log file monitoring disabled
                    // sleep and loop in case reload is asked later
                } else {
                    // Reads file info under the manager's READ_MUTEX so it does not interleave
                    // with other readers of the same manager.
                    synchronized (fileManager.READ_MUTEX) {
                        logFileInfo = fileManager.getCurrentFileInfo ();
                    }
                    fileDate = logFileInfo.getFileDate ();
                    fileSize = logFileInfo.getFileSize ();
                    // The first reading only records a baseline; no event is sent for the state
                    // the file already had.
                    if (lastFileDate == -1) {
                        // first run
                        lastFileDate = fileDate;
                        lastFileSize = fileSize;
                    } else if (lastFileDate != fileDate ||
                               lastFileSize != fileSize) {
                        // modification detected
                        event = new FileChangeEvent (
                            fileContext, // holder
                            fileSize < lastFileSize, // truncation
                            logFileInfo
                        );
                        // The baseline is updated before notifying, so a listener that throws does
                        // not cause the same change to be reported again.
                        lastFileDate = fileDate;
                        lastFileSize = fileSize;
                        // The listener in use must be set before a change is seen; a null listener
                        // here throws and ends the thread.
                        if (useReloadListener) {
                            reloadListener.accept (event);
                        } else {
                            // standard case
                            defaultListener.accept (event);
                        }
                    }
                }
            }

            // sleep
            try {
                Thread.sleep (pollingInterval);
            } catch (InterruptedException ex) {
                // An interrupt does not stop the loop; only stopWatching ends it.
                ex.printStackTrace ();
            }
        }
    }

    /** Stops the thread. */
    public final void stopWatching () {
        synchronized (LOCK) {
            // Clearing the manager under LOCK makes run return on its next pass instead of
            // mid-check.
            fileManager = null;
        }
    }

    /** Sets the specified flag. */
    public final void setUseReloadListener (boolean b) {
        // Not synchronized; run reads it under LOCK, so a change may take effect one polling
        // interval later.
        useReloadListener = b;
    }

    /** Sets the reload listener. */
    public final void setReloadListener (EntryCallback c) {
        reloadListener = c;
    }

    /** Sets the default listener. */
    public final void setDefaultListener (EntryCallback c) {
        defaultListener = c;
    }

}
