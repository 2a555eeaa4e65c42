/*
 * A flat progress indicator painted by hand: a filled bar whose width follows the percent, a bevel
 * frame in shades derived from the background, and an optional centred "n %" label. setPercent
 * repaints at once. enableText and setBarColor only store their value, which shows at the next
 * repaint. When the component is disabled, the bar and text are drawn in gray.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public final class ProgressBar extends JPanel {
	
	private int percent = 0;
	private	boolean showText = false;
	private Color barColor = ProgressBar.defaultBarColor;

	public static final Color defaultBarColor = new Color(228, 200, 142);
	
	private final Color darkBorder;
	private final Color brightBorder;
	
	// Static data
	private static final Font labelFont = new Font("Verdana", Font.PLAIN, 9);
	private static final Dimension preferredSize = new Dimension(100, 17);

	public ProgressBar() {
		// Null layout: the panel has no children, and everything is drawn in paint.
		super(null);
		setOpaque(false);

		darkBorder = getBackground().darker();
		brightBorder = getBackground().brighter();
	}
	
	public final void paint(Graphics g) {
				
		Graphics2D g2 = (Graphics2D) g;
		// Multiplying before dividing keeps precision: 37 percent of a 200 pixel width gives 74.
		// Values outside 0 to 100 are not clamped.
		int xp = (percent*getWidth()) / 100;
		g2.setColor(isEnabled() ? barColor : Color.GRAY);
		g2.fillRect(0, 0, xp, getHeight());
		g2.setColor(darkBorder);
		g2.drawLine(xp, 0, xp, getHeight());

		// Draw border
		int endX =getWidth()-1;
		int endY = getHeight()-1;
		g2.setColor(darkBorder);		
		g2.drawLine(0, 0, endX, 0); // north
		g2.drawLine(0, 0, 0, endY); // west
		g2.setColor(brightBorder);		
		g2.drawLine(0, endY, endX, endY); // south
		g2.drawLine(endX, 0, endX, endY); // east
		
		// Draw label if asked
		if (showText) {
			int textHeight = endY;
			int textWidth = endX;
			
			g2.setColor(isEnabled() ? Color.BLACK : Color.GRAY);
			g2.setFont(labelFont);				
			FontRenderContext frc = g2.getFontRenderContext();
			String label = percent + " %";
			Rectangle2D rect = labelFont.getStringBounds(label, frc);
			
			int labelWidth = (int) rect.getWidth()-2;
			int labelHeight = (int) rect.getHeight()-2;
			// Centres the label: for a 100 by 17 bar, endX is 99, and a label 20 wide gives x =
			// 39. y is the text baseline, half of endY plus the label height.
			int x = (textWidth - labelWidth) / 2;
			int y = (textHeight + labelHeight) / 2;
			g2.drawString(label, x, y);
		}
	}
	
	public final Dimension getPreferredSize() {
		// Always returns the same static instance, fixed at 100 by 17.
		return preferredSize;
	}
	
	/**
	 * Sets progression in percentage
	 * 
	 * @param	the progress in percent
	 */
	public final void setPercent(int percent) {
		this.percent = percent;
		repaint();
	}
	
	public final void enableText(boolean enable) {
		showText = enable;
	}
	
	/**
	 * Sets the progress bar color
	 * 
	 * @param	the new bar color
	 */
	public final void setBarColor(Color newColor) {
		barColor = newColor;
	}
}
