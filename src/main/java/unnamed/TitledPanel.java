/*
 * Base for white, opaque panels framed by a titled border with a small outer margin of 1 pixel on
 * top and 6 on the other sides.
 */
package unnamed;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public abstract class TitledPanel extends JPanel {
    /**
     * An inner padding border that subclasses can use.
     */
    protected static final Border CONTENT_BORDER = new EmptyBorder(2, 2, 2, 2);

    protected TitledPanel(LayoutManager layout, String title) {
        setLayout(layout);
        setBorder(new CompoundBorder(new EmptyBorder(1, 6, 6, 6), new TitledBorder(
                title)));
        setBackground(Color.WHITE);
        setOpaque(true);
    }
}
