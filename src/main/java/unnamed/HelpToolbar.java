package unnamed;

import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Dimension;

import javax.swing.AbstractAction;

//
//  Toolbar used in help window for navigation through the pages.
//
public final class HelpToolbar extends ColdToolBar {

    //  Reference to the "parent" window: available from this object
    HelpFrame helpWindow = null;

    //  Toolbuttons (navigation)
    public XtToolbarButton previousButton = null;
    public XtToolbarButton nextButton = null;
    private XtToolbarButton homeButton = null;
    public XtToolbarToggleButton alwaysOnTopButton = null;

    //  Button actions
    private AbstractAction previousAction = null;
    private AbstractAction nextAction = null;
    private AbstractAction homeAction = null;
    private AbstractAction alwaysOnTopAction = null;


    /**
     * Navigation toolbar for the help window: previous and next, home, and an always-on-top
     * toggle.
     */
    public HelpToolbar(HelpFrame win) {

        super("Help toolbar");

        // Context reference to parent window
        helpWindow = win;

        //
        // Create buttons
        //
        previousButton = XtToolkit.createToolbarButton("previous");
        nextButton = XtToolkit.createToolbarButton("next");
        homeButton = XtToolkit.createToolbarButton("home");
        alwaysOnTopButton = XtToolkit.createToolbarToggleButton("on_top");

        //
        // Add actions to buttons
        //
        previousAction = new ClearAction(this);
        // ResetLayoutAction moves forward in the page history.
        nextAction = new ResetLayoutAction(this );
        homeAction = new HelpHomeAction(this );
        alwaysOnTopAction = new ToggleOptionAction(this );

        previousButton.setAction(previousAction);
        nextButton.setAction(nextAction);
        homeButton.setAction(homeAction);
        alwaysOnTopButton.setAction(alwaysOnTopAction);

        previousButton.setToolTipText("Go to previous page");
        nextButton.setToolTipText("Go to next page");
        homeButton.setToolTipText("Go to home page");
        alwaysOnTopButton.setToolTipText("Window always on top");

        //
        //  Pack all zones together
        //
        this.add(previousButton);
        this.add(nextButton);

        // Separators are 30 pixels wide to split the buttons into three groups.
        this.addSeparator(new Dimension(30, 10));

        this.add(homeButton);

        this.addSeparator(new Dimension(30, 10));

        this.add(alwaysOnTopButton);
    }// (constructor)

}// HelpToolbar
