/*
 * Button listener that writes the fixed default date pattern back into the HTML settings panel's
 * date format field, replacing whatever text the field held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener restoring the default date format. */
final class DateFormatListener implements ActionListener {
    private HtmlSettingsPanel panel;

    /** Constructor. */
    DateFormatListener (HtmlSettingsPanel panel) {
        this.panel = panel;
    }

    /** Change event. */
    public final void actionPerformed (ActionEvent e) {
        panel.dateFormatField.setText (
            "dd MMM yyyy HH:mm:ss.SSS");
    }


}
