package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/** Custom border drawing two colored lines at the bottom. */
final class BottomLineBorder implements Border {
    private Color upperColor;
    private Color lowerColor;

    /** Constructor. */
    BottomLineBorder (Color upperColor, Color lowerColor) {
        this.upperColor = upperColor;
        this.lowerColor = lowerColor;
    }

    /** Returns the insets for this border. */
    public final Insets getBorderInsets (Component c) {
        // Allow bottom margin for styled delimiter
        return new Insets (0, 0, 2, 0);
    }

    /** Returns a full opacity value. */
    public final boolean isBorderOpaque () {
        return true;
    }

    /** Draws the border for the specified component. */
    public final void paintBorder (Component c, Graphics g, int x, int y, int w, int h) {
        Color savedColor = g.getColor ();
        g.setColor (upperColor);
        // Two one-pixel lines fill the two-pixel bottom inset, drawn from the component origin and
        // not from x and y.
        g.drawLine (0, h - 2, w - 1, h - 2); // upper
        g.setColor (lowerColor);
        g.drawLine (0, h - 1, w - 1, h - 1); // lower
        // The saved color is restored so later painting is not affected.
        g.setColor (savedColor);
    }

}
