/*
 * Stops the about dialog's update-checker animation on both windowClosing and windowClosed. This
 * covers a close request from the user as well as a dispose in code.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StopLogoAnimationOnCloseListener extends WindowAdapter {

    private AboutDialog owner;

    StopLogoAnimationOnCloseListener(AboutDialog owner) {

        this.owner = owner;
    }

    @Override
    public final void windowClosed(WindowEvent evt) {

        owner.updChecker.stopAnimation();
    }

    @Override
    public final void windowClosing(WindowEvent evt) {

        owner.updChecker.stopAnimation();
    }
}
