/*
 * Lays out a display-options page as a vertical stack of six rows. In each of the first four rows,
 * a checkbox sits beside a labelled combo box for font size, row height or levels per group. The
 * fifth row holds the custom-date checkbox, its format field and two clickable icons, and the last
 * row holds a columns button. initLayout builds the layout and hooks up the listeners, and other
 * code reads and sets the values through the getters.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class DateFormatPanel
extends ConfigPanel
{
	// "Expand all packages in tree..." checkbox
	private JCheckBox expandAllBox = new JCheckBox
	(
		"Expand all packages in tree after file loading"
	);

	// "Display entries outline ..." checkbox
	private JCheckBox outlineBox = new JCheckBox
	(
		"Display entries outline on the right"
	);

	// "Draw gradient on e..." checkbox
	private JCheckBox gradientBox = new JCheckBox
	(
		"Draw gradient on entries table"
	);

	// Show full path for any file
	private JCheckBox fullPathBox = new JCheckBox
	(
		"Display merged files full path"
	);

	// Checkbox holding a reference to which
	// this panel is to show/set up date format
	// for entries in table
	JCheckBox customDateBox = new JCheckBox
	(
		"Display dates with custom format "
	);

	// Available font sizes for packages tree ...
	private JComboBox leftFontSizeCombo = new JComboBox
	(
		fontSizeValues
	);

	// Available font sizes for entries table ...
	private JComboBox rightFontSizeCombo = new JComboBox
	(
		fontSizeValues
	);

	/**
	 * Static, so it is already filled when the instance field initializers above hand it to both
	 * font-size combo boxes; the choices run from 8 to 15.
	 */
	private static final Object fontSizeValues[] = new Object[]
	{
		new Integer(8),
		new Integer(9),
		new Integer(10),
		new Integer(11),
		new Integer(12),
		new Integer(13),
		new Integer(14),
		new Integer(15)
	};

	/**
	 * Row height choices for the entries table
	 */
	private JComboBox rowHeightCombo = new JComboBox
	(
		rowHeightValues
	);

	/**
	 * Static for the same reason as the font sizes: the row-height combo above reads it during
	 * instance initialization.
	 */
	private static final Object rowHeightValues[] = new Object[]
	{
		new Integer(1),
		new Integer(2),
		new Integer(3),
		new Integer(4),
		new Integer(5),
		new Integer(6)
	};

	/**
	 * Number of levels per group in slider can be limited
	 */
	private JComboBox levelsCombo = new JComboBox
	(
		levelsValues
	);

	/**
	 * Follows the same pattern as the row heights; the two lists hold the same values, 1 to 6, but
	 * are separate arrays.
	 */
	private static final Object levelsValues[] = new Object[]
	{
		new Integer(1),
		new Integer(2),
		new Integer(3),
		new Integer(4),
		new Integer(5),
		new Integer(6)
	};

	// Text field holding a reference to which
	// this panel is to read/write custom
	// date format
	JTextField dateFormatField = new JTextField(18);

	/**
	 * Only stores the options dialog; the components exist as fields, but none is added to the
	 * panel until initLayout runs.
	 */
	public DateFormatPanel(OptionsDialog config)
	{
		super(config);
	}

	public final void initLayout()
	{
		setLayout(new BorderLayout());

		// Center ...

		JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 20));
		// Six rows, one for each panel added below, stacked vertically with 5 pixels between them.
		JPanel builder = new JPanel(new GridLayout(6, 1, 2, 5));

		// Date format section

		JLabel iconLabel = new JLabel(UiUtils.defaultIcon);
		// Both icons get a hand cursor because they act as buttons, though they are plain labels.
		iconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		iconLabel.setToolTipText("Restore default date format");
		iconLabel.addMouseListener(new DateFormatPresetListener(this));

		JLabel icon2Label = new JLabel(UiUtils.helpIcon);
		icon2Label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		icon2Label.setToolTipText("Tell me more about date format");
		icon2Label.addMouseListener(new DateHelpClickListener(this));

		iconLabel.setBorder(new EmptyBorder(0, 8, 0, 8));
		icon2Label.setBorder(new EmptyBorder(0, 6, 0, 0));

		// Each of the first four rows puts a checkbox on the West edge and a labelled combo box on
		// the East edge.
		JPanel firstRow = new JPanel(new BorderLayout(4, 0));
		JPanel expandInner = new JPanel(new FlowLayout(FlowLayout.LEFT));
		expandInner.add(new JLabel("Left packages-tree font size: "));
		expandInner.add(leftFontSizeCombo);

		firstRow.add(expandAllBox, "West");
		firstRow.add(expandInner, "East");

		JPanel secondRow = new JPanel(new BorderLayout(4, 0));
		JPanel rightFontPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rightFontPanel.add
		(
			new JLabel("Right entries-table font size: ")
		);
		rightFontPanel.add(rightFontSizeCombo);
		secondRow.add(outlineBox, "West");
		secondRow.add(rightFontPanel, "East");

		JPanel thirdRow = new JPanel(new BorderLayout(4, 0));
		JPanel gradientInner = new JPanel(new FlowLayout(FlowLayout.LEFT));
		gradientInner.add
		(
			new JLabel("Right entries-table row height: ")
		);
		gradientInner.add(rowHeightCombo);
		thirdRow.add(gradientBox, "West");
		thirdRow.add(gradientInner, "East");

		JPanel fourthRow = new JPanel(new BorderLayout(4, 0));
		JPanel levelsInner = new JPanel(new FlowLayout(FlowLayout.LEFT));
		levelsInner.add
		(
			new JLabel("Max. levels per group in slider: ")
		);
		levelsInner.add(levelsCombo);
		fourthRow.add(fullPathBox, "West");
		fourthRow.add(levelsInner, "East");

		// Zero gaps keep the checkbox, format field and icons on one tight line, and the top
		// border separates this row from the rows above.
		JPanel another = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		another.add(customDateBox);
		another.add(dateFormatField);
		another.add(iconLabel);
		another.add(icon2Label);
		another.setBorder(new EmptyBorder(6, 0, 0, 0));

		JPanel another2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JButton columnsButton;

		columnsButton = new JButton("Entries table columns...");
		columnsButton.addActionListener
		(
			new ShowDialogAction(this)
		);

		// Extra top spacing sets the columns button apart from the settings rows.
		another2.setBorder(new EmptyBorder(10, 0, 0, 0));
		another2.add(columnsButton);

		builder.add(firstRow);
		builder.add(secondRow);
		builder.add(thirdRow);
		builder.add(fourthRow);
		builder.add(another);
		builder.add(another2);

		center.add(builder);

		// North keeps the rows at their preferred height at the top instead of stretching them to
		// fill the panel.
		add(center, "North");

		// Feed custom date event/listener
		customDateBox.addChangeListener
		(
			new ToggleEnableListener(this)
		);

		// Force update of enabled flag
		customDateBox.setSelected(true);
		// Because the box starts unchecked, selecting it and then clearing it produces change
		// events, so the listener added just above runs once before the panel is shown, and the
		// box ends up unchecked.
		customDateBox.setSelected(false);
	}

	/**
	 * These getters return the live components, so callers read and write the settings directly on
	 * them.
	 */
	public final JComboBox getRightFontSizeCombo()
	{
		return rightFontSizeCombo;
	}

	public final JCheckBox getFullPathBox()
	{
		return fullPathBox;
	}

	public final JComboBox getRowHeightCombo()
	{
		return rowHeightCombo;
	}

	public final JComboBox getLeftFontSizeCombo()
	{
		return leftFontSizeCombo;
	}

	public final JComboBox getLevelsCombo()
	{
		return levelsCombo;
	}

	public final JCheckBox getExpandAllBox()
	{
		return expandAllBox;
	}

	public final JCheckBox getOutlineBox()
	{
		return outlineBox;
	}

	public final JCheckBox getGradientBox()
	{
		return gradientBox;
	}

	public final JCheckBox getCustomDateBox()
	{
		return customDateBox;
	}

	public final JTextField getDateFormatField()
	{
		return dateFormatField;
	}
}
