/*
 * Border reserving 2 px on the left and right and drawing one vertical line at x=0 in the owner's
 * darkColor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

final class SeparatorBorder implements Border {

	private AlertCounterPanel owner;

	SeparatorBorder(AlertCounterPanel owner){
		this.owner = owner;
	}

	public final Insets getBorderInsets(Component c){
		return new Insets(0, 2, 0, 2);
	}

	public final boolean isBorderOpaque(){
		return true;
	}

	public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h){
		Color c1 = g.getColor();
		g.setColor(this.owner.darkColor);
		// Draws at 0,0 whatever x and y are given; the previous colour is restored afterwards.
		g.drawLine(0, 0, 0, h);
		g.setColor(c1);
	}
}
