/*
 * Paints the about dialog's logo panel: a repeating white gradient background, a fading white band
 * over the lower two thirds, and the logo centered horizontally with its top at y 60. The logo is
 * drawn with an adjustable opacity. Press and hover listeners are attached in the constructor, and
 * isOverLogo tests points against the same box in which the logo is drawn.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

final class LogoPanel extends JPanel
{
	private float		alpha	= 0;
	final AboutDialog	owner;

	public LogoPanel( AboutDialog owner )
	{
		super();
		this.owner = owner;
		MouseListener ml = new DismissOnPressAdapter( this, owner );
		addMouseListener( ml );
		MouseMotionListener mml = new MouseHoverListener( this, owner );
		addMouseMotionListener( mml );
	}

	public final void paint( Graphics g )
	{
		Graphics2D g2d = ( Graphics2D ) g;
		final int w = getWidth();
		final int h = getHeight();
		// draw background
		GradientPaint gp = new GradientPaint( 0, 0, getBackground(), 30, 0, Color.WHITE, true );
		g2d.setPaint( gp );
		g2d.fillRect( 0, 0, w, h );
		// draw grad bar at bottom
		Color topColor = new Color( 255, 255, 255, 0 );
		// The band covers two thirds of the height. For h 300, barH is 200 and barY is 100, so the
		// band fades in from transparent at y 100 to white at y 300.
		int barH = ( h << 1 ) / 3;
		int barY = h - barH;
		gp = new GradientPaint( 0, barY, topColor, 0, h, Color.WHITE, false );
		g2d.setPaint( gp );
		g2d.fillRect( 0, barY, w, barH );
		// draw logo
		int logoW = AboutDialog.logoImage.getWidth( this );
		// AlphaComposite.getInstance requires alpha between 0 and 1. The initial 0 draws the logo
		// fully transparent, and setAlpha only stores a new value, so a repaint is needed to show
		// it.
		g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, alpha ) );
		g2d.drawImage( AboutDialog.logoImage, ( w - logoW ) / 2, 60, null );
	}

	public final void setAlpha( float alpha )
	{
		this.alpha = alpha;
	}

	// tells whether the given point lies on the logo
	static boolean isOverLogo( LogoPanel panel, int x, int y )
	{
		int w = panel.getWidth();
		int logoW = AboutDialog.logoImage.getWidth( panel );
		int logoH = AboutDialog.logoImage.getHeight( panel );
		int logoX = ( w - logoW ) / 2;
		// Both edges are inclusive and use the same centered x and the same top of 60 as paint.
		return x >= logoX && x <= logoX + logoW && y >= 60 && y <= logoH + 60;
	}
}
