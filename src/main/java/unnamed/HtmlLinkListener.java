/*
 * Handles activated links in a JEditorPane: frame-targeted links go to the pane's HTMLDocument,
 * and every other link is opened through the owning HelpFrame.
 */
package unnamed;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Handles HTML links.
 */
final class HtmlLinkListener implements HyperlinkListener {
    
    private HelpFrame owner;
    
    /** Creates a new instance of this listener. */
    HtmlLinkListener(HelpFrame owner) {
        this.owner = owner;
    }
    
    /**
     * Handles an activated link.
     */
    public final void hyperlinkUpdate(HyperlinkEvent e) {
        // Hover enter and exit events are ignored.
        if (e.getEventType() !=  HyperlinkEvent.EventType.ACTIVATED) return;
        JEditorPane pane = (JEditorPane) e.getSource();

        // Frame events go to the document so that the target frame loads the page instead of the
        // whole pane.
        if (e instanceof HTMLFrameHyperlinkEvent) {
            HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
            HTMLDocument doc = (HTMLDocument) pane.getDocument();
            doc.processHTMLFrameHyperlinkEvent(evt);

        } else {
            owner.openPage(e.getURL().toString(), false, true);
        }
    }

}
