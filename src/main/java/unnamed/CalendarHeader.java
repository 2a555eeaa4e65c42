/*
 * Header panel that fills itself with a vertical gradient from topColor at the top to bottomColor
 * at the bottom, then draws the owner calendar's icon near the right edge, then paints its
 * children.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

final class CalendarHeader extends JPanel
{
	private Color	topColor	= null;
	private Color	bottomColor	= null;
	private CalendarPanel	owner	= null;

	CalendarHeader( CalendarPanel owner, LayoutManager layout, Color topColor, Color bottomColor1 )
	{
		super( layout );
		this.owner = owner;
		this.topColor = topColor;
		bottomColor = bottomColor1;
	}

	public final void paint( Graphics g )
	{
		Graphics2D g2d = ( Graphics2D ) g;
		GradientPaint gp = new GradientPaint( 0, 0, topColor, 0, getHeight(), bottomColor, false );
		g2d.setPaint( gp );
		g2d.fillRect( 0, 0, getWidth(), getHeight() );
		// The x position works out to width minus 10, so the icon starts 10 pixels from the right
		// edge at the top of the header.
		g2d.drawImage( owner.icon, getWidth() - 12 + 2, 0, null );
		super.paint( g );
	}
}
