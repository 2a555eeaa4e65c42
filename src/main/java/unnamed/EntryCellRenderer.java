package unnamed;

import com.xtcorp.xtlnf.XtTheme;

import com.tortaria.logmx.business.LevelColorEntry;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Renderer for list elements showing a name followed by a color swatch.
 */
final class EntryCellRenderer
	extends JPanel implements ListCellRenderer
{


	/**
	 * UI object displaying the name.
	 */
	private JLabel
		nameLabel = new JLabel ();
	

	/**
	 * UI object displaying the color.
	 */
	private JLabel
		colorLabel = new JLabel ("       ");


	/**
	 * Creates a new cell renderer.
	 */
	public EntryCellRenderer ()
	{
		// The name label fills the centre and is right-aligned, so the colour swatch always sits
		// at the east edge.
		setLayout (new BorderLayout (2, 2));
		add (nameLabel, BorderLayout.CENTER);
		add (colorLabel, BorderLayout.EAST);
		nameLabel.setHorizontalAlignment (SwingConstants.RIGHT);
		colorLabel.setOpaque (true);
		colorLabel.setBorder (BorderFactory.createLineBorder (XtTheme._SECONDARY1, 1));
		setBorder (BorderFactory.createEmptyBorder (2, 2, 2, 2));
	}


	/**
	 * Returns a component to render the list item.
	 */
	public final Component getListCellRendererComponent (JList p_objList, Object p_objValue, int p_iIndex,
		boolean p_bSelected, boolean p_bFocused)
	{
		// Values that are not level colour entries, including null, leave the renderer as it was
		// last painted, so the previous item's text can show.
		if (p_objValue != null && p_objValue instanceof LevelColorEntry)
		{
			LevelColorEntry v_objEntry = (LevelColorEntry) p_objValue;

			if (p_bSelected) {
				setBackground(p_objList.getSelectionBackground());
				setForeground(p_objList.getSelectionForeground());
				// The name label is kept on the same background as the panel, so selected rows
				// stay uniform.
				nameLabel.setBackground(p_objList.getSelectionBackground());
			} else {
				setBackground(p_objList.getBackground());
				setForeground(p_objList.getForeground());
				nameLabel.setBackground(p_objList.getBackground());
			}
			// Set name and color
			nameLabel.setText (v_objEntry.name + ": ");
			colorLabel.setBackground (v_objEntry.color);
			setEnabled (p_objList.isEnabled());
			setOpaque (true);
			setFont (p_objList.getFont());
		}
		// One panel instance is reused for every cell, so every property must be set on each call.
		return this;
	}


}
