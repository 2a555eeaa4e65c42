/*
 * A calendar day label that keeps a base background apart from the colour actually painted, so
 * selection highlighting can be undone. setBackground records the base colour. setSelected and
 * setPaintBackground change only the painted colour, and restoreBackground returns to the recorded
 * base. When marked, paint adds a red rectangle centred on the label after its normal painting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

public final class DayCell extends JLabel {
	    
	CalendarPanel owner = null;
	private Color baseBackground = null;
	boolean selected = false;
	private boolean marked = false;
	boolean clickable = false;
	
	private int index = 0;
	
	static final Color highlightColor = new Color(204, 229, 248);
	private static final Cursor defaultCursor = Cursor.getDefaultCursor();
	private static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	
	public DayCell(CalendarPanel owner) {
		this.owner = owner;
		addMouseListener(new MenuItemMouseListener(this));
	}
	
	/**
	 * Sets background color without changing base background.
	 */
	public final void setPaintBackground(final Color bg) {
		// Calls super directly so the overridden setBackground below is bypassed and
		// baseBackground is left unchanged.
		super.setBackground(bg);
	}
	
	/**
	 * Sets background for both object and base background color. (Yes this overrides setBackground).
	 */
	public final void setBackground(final Color bg) {
		baseBackground = bg;
		super.setBackground(baseBackground);
	}
	
	final void restoreBackground() {
		super.setBackground(baseBackground);
	}
	
	public final void setClickable(boolean newClickable) {
		this.clickable = newClickable;
		setCursor(clickable ? defaultCursor : handCursor);
	}
	
	
	/**
	 * Overriden from JLabel
	 */
	public final void paint(Graphics g) {
		
		super.paint(g);
		if (!marked) {
			return;
		}
		
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHints(UiUtils.renderingHints);

		g2.setColor(Color.RED);
		// Centres an 18 by 16 box: on a 30 by 20 cell, xMid is 6 and yMid is 2.
		int xMid = (getWidth() - 18) / 2;
		int yMid = (getHeight() - 16) / 2;
		g2.drawRect(xMid, yMid, 18 - 1, 16);
	}
	
	public final void setSelected(boolean selected) {
		
		this.selected = selected;		
		if (this.selected) {
			// Goes through super so the base colour survives and restoreBackground can bring it
			// back on deselect.
			super.setBackground(UiUtils.highlightColor);
			return;
		} 
		restoreBackground();
	}
	
	/**
	 * @return the label index
	 */
	public final int getIndex() {
		return index;
	}
	
	/**
	 * Sets the label index
	 */
	public final void setIndex(int index) {
		this.index = index;	
	}
	
	public final void setMarked(boolean marked) {
		this.marked = marked;
	}
}
