/*
 * Renders options table cells, looking up each row's ItemOptions and turning flag columns into
 * status icons. Columns 0 and 3 to 6 map flags to icons, and once an icon is chosen they drop the
 * text and center it. Column 2 shows the row's own icon beside its text, and other columns show
 * plain text.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class StatusIconRenderer extends DefaultTableCellRenderer
{
	/**
	 * Loaded once per class and shared by every cell.
	 */
	private static final ImageIcon okIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_bull_ok.png"));
	private static final ImageIcon koIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_bull_ko.png"));
	private static final ImageIcon naIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_bull_na.png"));

	public StatusIconRenderer()
	{
		this.setOpaque(true);
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The row's ItemOptions comes from the table at column -1 rather than from value.
		ItemOptions options = (ItemOptions) table.getValueAt(row, -1);

		// Text, background, alignment and icon are reset on every call because the one renderer
		// component is reused for each cell.
		setText((value == null) ? "" : value.toString());
		setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
		setHorizontalAlignment((column == 1) ? JLabel.CENTER : JLabel.LEFT);

		if (column == 2)
		{
			setIcon(options.icon);
		}
		else
		{
			Icon iconToSet = null;

			if (column == 0)
			{
				if (options.selected)
				{
					// E.g. selected and visible gives okIcon, selected but hidden gives
					// warningIcon, and unselected gives errorIcon.
					iconToSet = (options.visible) ? OptionsDialog.okIcon : OptionsDialog.warningIcon;
				}
				else
				{
					iconToSet = OptionsDialog.errorIcon;
				}
			}
			else if (column == 3)
			{
				// In columns 3 to 6 a hidden option shows naIcon; e.g. visible with checkable
				// false in column 4 gives koIcon.
				if (options.visible)
				{
					iconToSet = (options.enabled) ? StatusIconRenderer.okIcon : StatusIconRenderer.koIcon;
				}
				else
				{
					iconToSet = StatusIconRenderer.naIcon;
				}
			}
			else if (column == 4)
			{
				if (options.visible)
				{
					iconToSet = (options.checkable) ? StatusIconRenderer.okIcon : StatusIconRenderer.koIcon;
				}
				else
				{
					iconToSet = StatusIconRenderer.naIcon;
				}
			}
			else if (column == 5)
			{
				if (options.visible)
				{
					iconToSet = (options.editable) ? StatusIconRenderer.okIcon : StatusIconRenderer.koIcon;
				}
				else
				{
					iconToSet = StatusIconRenderer.naIcon;
				}
			}
			else if (column == 6)
			{
				if (options.visible)
				{
					iconToSet = (options.resizable) ? StatusIconRenderer.okIcon : StatusIconRenderer.koIcon;
				}
				else
				{
					iconToSet = StatusIconRenderer.naIcon;
				}
			}

			setIcon((Icon) iconToSet);

			if (iconToSet != null)
			{
				setHorizontalAlignment(CENTER);
				setText(null);
			}
		}

		return this;
	}
}
