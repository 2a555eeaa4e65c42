/*
 * Button whose preferred width is whatever Swing computes for its label and icon, with only the
 * height overridden.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

final class FixedHeightButton
extends JButton
{
	FixedHeightButton(GeneralOptionsPanel owner, String label, Icon icon)
	{
		super(label, icon);
	}

	// Forces a preferred height of 24 pixels

	public final Dimension getPreferredSize()
	{
		Dimension minSize = super.getPreferredSize();
		minSize.height = 24;
		return minSize;
	}
}
