/*
 * Shows three alert counters in a compact two-row panel: the active count on top, and the
 * processed and total triggered counts side by side below. The active count is set from outside.
 * The processed and total counts are kept here and only go up, through their increment methods.
 * paint draws the child labels first, then a bevel frame over them with a line between the two
 * rows, in shades derived from the background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class AlertCounterPanel extends JPanel {
	
	private JLabel activeCountLabel = new JLabel("0", SwingConstants.CENTER);
	private JLabel processedLabel = new JLabel("0", SwingConstants.CENTER);
	private JLabel totalLabel = new JLabel("0", SwingConstants.CENTER);
	
	private int processedCount = 0;
	private int totalCount = 0;
	final Color darkColor;
	private final Color brightColor;
	
	public AlertCounterPanel() {
		
		super();		
		setLayout(new GridLayout(2, 1, 0, 0));
		setOpaque(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		// Both shades are taken once from the background at construction time, so a later
		// background change does not update the bevel colours.
		darkColor = getBackground().darker();
		brightColor = getBackground().brighter();
		
		activeCountLabel.setBorder(new EmptyBorder(0, 0, 0, 0));
		processedLabel.setBorder(new EmptyBorder(0, 2, 0, 2));
		totalLabel.setBorder(new SeparatorBorder(this));
		
		JPanel runningCountsPanel = new JPanel(new GridLayout(1, 2, 0, 0));
		runningCountsPanel.setOpaque(false);
		runningCountsPanel.setBorder(null);
		
		runningCountsPanel.add(processedLabel);
		runningCountsPanel.add(totalLabel);

		add(activeCountLabel);
		add(runningCountsPanel);

		activeCountLabel.setToolTipText("Number of active alerts");
		processedLabel.setToolTipText("Number of processed triggered alerts");
		totalLabel.setToolTipText("Number of total triggered alerts (processed or not)");
		processedLabel.setOpaque(false);
		totalLabel.setOpaque(false);
	}
	
	@Override
	public final Dimension getPreferredSize() {
	    final Dimension sizeHint = new Dimension(super.getPreferredSize());
	    // Width still follows the children's preferred size; only the height is pinned to 25
	    // pixels.
	    sizeHint.height = 25; 
	    return sizeHint;
	}
	
	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		
		// Paints bevel border
		Graphics2D g2 = (Graphics2D) g;
		int endX = getWidth() - 1;
		int endY = getHeight() - 1;
		// Integer halving: for a height of 25, endY is 24 and the row separator is drawn at y =
		// 12.
		int separY = endY / 2;
		g2.setColor(darkColor);		
		g2.drawLine(0, 0, endX, 0); // north
		g2.drawLine(0, 0, 0, endY); // west
		g2.drawLine(0, separY, endX, separY); // inner horizontal
		g2.setColor(brightColor);		
		g2.drawLine(0, endY, endX, endY); // south
		g2.drawLine(endX, 0, endX, endY); // east
	}
	
	/**
	 * Sets the number of running alerts
	 * 
	 * @param count	the running alerts count
	 */
	public final void setActiveCount(int count) {
		activeCountLabel.setText(count + "");
	}
	
	public final void incrementProcessed() {
		// Pre-increment, so the first call displays 1, not 0.
		processedLabel.setText(++processedCount + "");
		repaint();
	}
	
	public final void incrementTotal() {
		totalLabel.setText(++totalCount + "");
		repaint();
	}

}
