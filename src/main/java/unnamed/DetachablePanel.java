package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A component that displays buttons handling panel attachment as well as close.
 */
final class DetachablePanel extends JPanel {
    /** Detach button */
    JLabel iconLabel = null;

    /** Close button */
    private JLabel closeButton = null;

    /** Detach icon */
    final ImageIcon detachIcon    = new ImageIcon(
        XtToolkit.getPicsFile("gfx_detach.png"));
    /** Detach hot icon */
    final ImageIcon detachHotIcon = new ImageIcon(
        XtToolkit.getPicsFile("gfx_detach_hot.png"));
    /** Attach icon */
    final ImageIcon attachIcon    = new ImageIcon(
        XtToolkit.getPicsFile("gfx_attach.png"));
    /** Attach hot icon */
    final ImageIcon attachHotIcon = new ImageIcon(
        XtToolkit.getPicsFile("gfx_attach_hot.png"));
    
    /** The model */
    final LogPanel model;
    
    /**
     * Creates the component with default buttons.
     */
    public DetachablePanel(LogPanel model) {
        super();
        this.model = model;

        this.setOpaque(false);

        // The detach icon is set first; updateIcon switches it to the attach icon while the model
        // is detached.
        iconLabel = new JLabel(detachIcon);
        iconLabel.setToolTipText("Detach this panel");

        closeButton = UiUtils.createIconButton(
            UiUtils.closeIcon, UiUtils.closeHotIcon, "Close this panel",
                new PostLoadTask(this, model));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.CENTER;
        // The equal vertical weight shares the extra height between the two rows, and CENTER keeps
        // each label in the middle of its cell.
        constraints.weighty = 50;

        // Each inner array is one grid row, so the detach label sits above the close button.
        XtToolkit.addComponentsToGridBag(this, 
            new Component[][] {
                {iconLabel},
                {closeButton}
            },
            -1,
            constraints
        );

        iconLabel.addMouseListener(new DetachListener(this, model));
    }

    /**
     * Updates the detach button icon.
     */
    public final void updateIcon() {
        // Call this after model.paused changes, so the icon and tooltip show the action a click
        // will perform.
        if (model.paused) {
            iconLabel.setIcon(attachIcon);
            iconLabel.setToolTipText("Attach this panel");
            return;
        }
        
        iconLabel.setIcon(detachIcon);
        iconLabel.setToolTipText("Detach this panel");
    }
    
}
