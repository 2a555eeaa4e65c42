/*
 * A label that fades by painting its own background colour over itself after normal painting.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.security.InvalidParameterException;

import javax.swing.JLabel;

public class FadeLabel extends JLabel
{
	private float alpha = 1.0f;
	private Color tint = null;
	
	public FadeLabel(float alpha)
	{
		setAlpha(1.0f);
	}
	
	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		final Graphics2D g2 = (Graphics2D) g;
		// The overlay uses the stored value, which is the complement of the alpha that was set.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
	}
	
	public final void setAlpha(float alpha)
	{
		if ((alpha < 0) || (alpha > 1))
			throw new InvalidParameterException(
				"specified alpha not in [0;1]: " + alpha);
		
		// Example: setAlpha(0.25f) stores 0.75, so the overlay mostly hides the text; setAlpha(1)
		// stores 0 and leaves the label fully visible.
		this.alpha = 1.0f - alpha;
	}
}
