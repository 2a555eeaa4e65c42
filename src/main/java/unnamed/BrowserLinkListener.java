package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens activated links with the default system browser.
 */
final class BrowserLinkListener implements HyperlinkListener {
    
    private AboutDialog parent;
    
    /** Creates a new instance of this listener. */
    BrowserLinkListener(AboutDialog parent) {
        this.parent = parent;
    }
    
    /** Handles a link click. */
    public final void hyperlinkUpdate(HyperlinkEvent event) {
        // Only ACTIVATED events are handled; ENTERED and EXITED events from hovering are ignored.
        if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
        
        try {
            BrowserLauncher.getInstance().browse(event.getURL().toString());
        } catch (Exception exc) {
            // Any failure opening the browser only shows a warning, with the parent dialog as
            // owner; the link text stays in the message.
            XtToolkit.dialogWarning(
                "Unable to open URL [" + event.getURL() + "] with default system browser", 
                parent);
        }
    }

}
