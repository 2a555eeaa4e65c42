/*
 * Narrow panel that paints a horizontal gradient from the bar color at its left edge to the
 * calendar background at its right edge.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

final class CalendarBodyPanel extends JPanel
{
	private Color	color	= null;

	CalendarBodyPanel( CalendarPanel owner, LayoutManager layout, Color barColor )
	{
		super( layout );
		this.color = barColor;
	}

	public final Dimension getPreferredSize()
	{
		// Keeps the height the layout computes but forces the width to 20 pixels.
		final Dimension	size = super.getPreferredSize();
		final int		width = 20;
		size.width = width;
		return size;
	}

	public final void paint( Graphics g )
	{
		Graphics2D	g2d = ( Graphics2D ) g;
		GradientPaint gp = new GradientPaint( 0, 0, color, getWidth(), 0, CalendarPanel.background, false );
		g2d.setPaint( gp );
		g.fillRect( 0, 0, getWidth(), getHeight() );
		// Children are painted after the fill, so they appear on top of the gradient.
		super.paint( g );
	}
}
