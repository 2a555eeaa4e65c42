package unnamed;

import com.tortaria.logmx.NotAvailableException;
import com.tortaria.logmx.business.CorrelationSettings;

import javax.swing.JDialog;

/** Asks the settings for a file context; the follow-up step is not
 * available and reports so. */
public final class FileOpener {
    /** Wait dialog of the follow-up step; never shown in this version. */
    JDialog waitDialog = null;

    /** Hidden constructor. */
    private FileOpener () throws NotAvailableException {
        // no instantiation allowed
        throw new NotAvailableException ();
    }

    /** Loads the specified item.
     * @param fileContext File parameters. */
    public static void open (FileContext fileContext) {
        final FileLoader loader = new FileLoader (fileContext);

        CorrelationSettings correlationSettings;
        // A null result means the settings dialog was cancelled, so nothing is reported.
        if ((correlationSettings = loader.showAndGetSettings ()) == null) {
            return;
        }

        try {
            // The constructor always throws, so the feature notice is always shown.
            new FileOpener ();
            throw new NotAvailableException ();
        } catch (NotAvailableException ex) {
            LogUtils.showDefaultWarning ();
            return;
        }
    }

}
