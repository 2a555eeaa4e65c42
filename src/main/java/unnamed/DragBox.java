package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Base class for draggable boxes.
 */
public abstract class DragBox extends JComponent {
    
    private String text = "";
    
    /** Index of this box */
    private int index = 0;
    
    /** Here the selection manager is stored */
    SelectionManager selection = null;
    
    private final Font font;
    
    private Color gradientStart = null;
    private Color gradientEnd   = null;
    private Color borderColor    = null;
    private Color borderEndColor = null;
    
    /** Set while the box is being dragged; the box is then painted translucent. */
    Point dragPoint = null;
    
    Point anchorPoint = null;
    
    /* ********************************* STATIC ********************************* */
    
    /** The cursor to display on drag and drop boxes */
    private static Cursor handCursor = null;
    
    public static final Color BLUE       = new Color(119, 122, 255);
    public static final Color LIGHT_BLUE = new Color(219, 220, 255);
    public static final Color RED        = new Color(255, 119, 119);
    public static final Color LIGHT_RED  = new Color(255, 217, 217);
    public static final Color GREEN       = new Color(148, 235, 139);
    public static final Color LIGHT_GREEN = new Color(225, 250, 222);
    
    /** Highlight color of currently selected box */
    private static Color highlightColor = new Color(255, 255, 255, 150);
    
    private static final Composite halfAlpha = 
            AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
    
    /** The image of hand cursor */
    private static final Image handImage = 
        new ImageIcon(XtToolkit.getPicsFile("cur_hand.png")).getImage();
    
    /* ************************************************************************** */
    
    /** Creates a new instance. */
    public DragBox(Color gradientStart, Color gradientEnd, Color borderColor, 
            Color borderEndColor) {
        super();
        this.gradientStart = gradientStart;
        this.gradientEnd   = gradientEnd;
        this.borderColor    = borderColor;
        this.borderEndColor = borderEndColor;
        
        // The font is derived once at 10 points from a plain label's font, so it follows the look
        // and feel active at construction time.
        this.font = new JLabel().getFont().deriveFont(10f);
        
        this.setOpaque(true);
        this.setToolTipText("<HTML>Drag and drop this box to <B>move</B> or "
                            + "<B>delete</B> it</HTML>");
        
        // The cursor is created once and shared by all boxes; its hotspot is at (8, 8) in the hand
        // image.
        if (DragBox.handCursor == null) {
            DragBox.handCursor = Toolkit.getDefaultToolkit().createCustomCursor(
                DragBox.handImage, new Point(8, 8), "box_hand_cursor");
        }
        
        this.setCursor(DragBox.handCursor);
        
        this.addMouseMotionListener(new DragBoxMotionListener(this));
        this.addMouseListener(new DockDragListener(this));
        
        // The width starts at 2 and is reset in paint from the measured text width.
        this.setSize(2, 50);
    }
    
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        if (this.dragPoint != null) {
            g2d.setComposite(DragBox.halfAlpha);
        }
        
        String text = this.text;
        // Text boxes show their text in quotes, so the quotes count toward the length limit below.
        if (this instanceof TextBox) text = "\"" + text + "\"";
        
        // Shorten long texts, keeping both ends
        if (text.length() > 41) {
            int total = text.length();            
            // (total - (total-40))/2 always equals 20, so 20 characters are kept on the left.
            int leftPart = (total - (total-40))/2;            
            String before = text.substring(0, leftPart);            
            // Cutting total-40 characters keeps the last 20, so a 50-character text shows as 20 +
            // "..." + 20.
            String after  = text.substring(leftPart + (total-40));
            text = before + "..." + after;
        }
        
        FontRenderContext ctx = g2d.getFontRenderContext();
        
        g2d.setFont(this.font);
        Rectangle2D bounds = this.font.getStringBounds(text, ctx);
        int width = (int)bounds.getWidth();
        // The width is set during painting, so the layout only picks up a new text width after a
        // repaint.
        this.setSize(width + 16, 50);
        
        g2d.setRenderingHints(UiUtils.renderingHints);
        
        // Draw the box
        g2d.setPaint(new GradientPaint(
            0, 0, this.gradientStart, this.getWidth(), 0, this.gradientEnd, false));
        // The fill is inset by one pixel inside the border drawn next; both use a 16-pixel corner
        // arc.
        g2d.fillRoundRect(1, 1, this.getWidth() - 2, this.getHeight() - 2, 16, 16);
        g2d.setPaint(new GradientPaint(
            0, 0, this.borderColor, this.getWidth(), 0, this.borderEndColor, false));
        g2d.drawRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, 16, 16);

        // Write the text
        g2d.setPaint(this.borderColor);
        // The text is centred horizontally, with its baseline fixed at y=28 in the 50-pixel box.
        g2d.drawString(
                text, (int)(this.getWidth() - bounds.getWidth())/2, 28);
        
        // Draw a light highlight
        if (this.selection.getSelectedBox() == this) {
            g2d.setPaint(DragBox.highlightColor);
            g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
    }

    /** Sets the text displayed in this box. */
    public final void setText(String text) {
        if (text == null) text = "";
        this.text = text;
    }

    /** Returns the current width with a fixed height of 50. */
    public Dimension getPreferredSize() {
        return new Dimension(this.getWidth(), 50);
    }

    /** @see getPreferredSize()  */
    public Dimension getMaximumSize() {
        return this.getPreferredSize();
    }

    /** @see getPreferredSize()  */
    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }
    
    /** Box height is always 50 */
    public int getHeight() {
        // The height is fixed at 50 whatever setSize was given, so paint and the size methods
        // always use 50.
        return 50;
    }
    
    // =============================== API and utils =============================
    
    /** Sets selection manager for this box */
    public final void setSelection(SelectionManager selection) {
        this.selection = selection;
    }
    
    /** Returns the text of this box. */
    public final String getText() {
        return this.text;
    }

    /** Returns the class name and the text of this box. */
    public final String toString() {
        return this.getClass().getSimpleName() + " \"" + this.text + "\"";
    }

    /** Returns index of this box */
    public final int getIndex() {
        return this.index;
    }

    /** Sets index for this box. */
    public final void setIndex(int index) {
        this.index = index;
    }
}
