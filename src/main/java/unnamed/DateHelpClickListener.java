/*
 * On any mouse button press, first shows an info dialog saying the feature only works with parsers
 * that handle absolute dates, then opens the help frame on the date formats page. Both use the
 * owner's config.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DateHelpClickListener extends MouseAdapter {

    private DateFormatPanel owner = null;


    DateHelpClickListener(DateFormatPanel owner) {
        this.owner = owner;
    }


    public final void mousePressed(MouseEvent e) {

        XtToolkit.dialogInfo("Note: this feature only works with parsers\n" +
                "that handle absolute dates.", owner.config);
        HelpFrame.show(owner.config, "Date formats",
                HelpFrame.dateFormatPage);
    }// mousePressed
}// DateHelpClickListener
