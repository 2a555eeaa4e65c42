package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Component painting a vertical gradient, as high as a reference panel.
 */
final class GradientBackground extends JComponent {
    
    private JPanel heightSource;
    private Color startColor;
    
    /** Creates a new instance of this object. */
    GradientBackground(CalendarPanel parent, JPanel refToHeight, Color startColor) {
        super();
        this.heightSource = refToHeight;
        this.startColor = startColor;
    }
    
    /** Prepares the preferred size. */
    public final Dimension getPreferredSize() {
        Dimension tmpSize = super.getPreferredSize();
        // The height follows the reference panel's current height, so it is 0 until that panel has
        // been laid out.
        tmpSize.height = this.heightSource.getHeight();
        return tmpSize;
    }
    
    /** Paints the gradient */
    public final void paint(Graphics g) {        
        // Draw gradient
        Graphics2D g2d = (Graphics2D) g;        
        // The gradient runs from the start color at the top to the calendar background at the
        // bottom.
        g2d.setPaint(new GradientPaint(
            0, 0, this.startColor, 0, this.getHeight(), 
            CalendarPanel.background, false));
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

}
