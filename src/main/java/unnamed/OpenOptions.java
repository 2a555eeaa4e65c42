package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingConfig;
import com.tortaria.logmx.business.LogURL;

/**
 * Result of the open dialog; the urls and paths arrays have the same length and order.
 */
public final class OpenOptions {
    /** Raw URLs for each logfile. */
    public LogURL[] urls = null;

    /** Real paths for each logfile. */
    public String[] paths = null;

    /** Merge mode. */
    public MergeMode mergeMode = null;

    /** Merge settings. */
    public MergeType mergeSettings = null;

    /** Parsing encoding. */
    public EncodingConfig encoding = null;

    /** Tail start option. */
    public boolean tailEof = false;

    /** Tail size settings. */
    public TailSize tailSize = null;

    /** Returns an instance with default settings. */
    public static final OpenOptions defaults () {
        OpenOptions result = new OpenOptions ();
        // Only merge mode and encoding get defaults; urls, paths and the tail settings stay null.
        result.mergeMode = MergeMode.NO_MERGE;
        result.encoding = AppConfig.encodingSettings;
        return result;
    }

}
