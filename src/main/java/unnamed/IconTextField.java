/*
 * Text field that paints itself normally and then draws the owner toolbar's icon at (2, 2) over
 * it, dimmed with dimComposite while showingPlaceholder is set.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTextField;

final class IconTextField
extends JTextField
{
	private LogMxToolBar style;
	
	IconTextField(LogMxToolBar owner, String text)
	{
		super(text);
		this.style = owner;
	}
	
	
	@Override
	public final void paint( Graphics g )
	{
		super.paint( g );
		Graphics2D g2d = ( Graphics2D )g;
		if ( this.style.showingPlaceholder )
		{
			g2d.setComposite( LogMxToolBar.dimComposite );
		}
		style.icon.paintIcon( this.style.searchField, g2d, 2, 2 );
	}
}
