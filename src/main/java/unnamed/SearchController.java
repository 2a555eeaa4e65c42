/*
 * Swing panel holding one filter criterion as a single GridBag row of controls. The selected field
 * column decides the filter type (level, date or string). updateOperators rebuilds the operator
 * list for that type, and updateVisibility shows either the level combo or the text field.
 * applyFilter loads a SearchCriteria into the controls, selecting the column at once and queueing
 * the rest with invokeLater. getFilter reads the controls back into a new SearchCriteria, parsing
 * dates through resolveDateFormat.
 */
package unnamed;

import com.tortaria.logmx.business.LevelColorEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.SearchCriteria;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public final class SearchController extends JPanel
{
	FilterRulesPanel filterPanel = null;

	private JComboBox fieldCombo = null;
	JComboBox operatorCombo = new JComboBox();
	JComboBox valueCombo = new JComboBox();
	JTextField textField = new JTextField();
	JCheckBox caseSensitiveBox = new JCheckBox("Case sensitive");
	JComboBox andOrCombo = new JComboBox(new String[] { "AND", "OR" });
	private JComponent extraComponent = null;
	private JLabel removeLabel = null;

	/**
	 * Type the operator list was last built for; null until the first updateOperators call.
	 */
	FilterType currentType = null;
	// initializing field selector
	boolean initializing = true;

	/**
	 * Tooltips chosen in the constructor; the ENTER wording is used only when an ENTER key
	 * listener is attached.
	 */
	String textHint = null;
	String dateHint = null;

	private static final ImageIcon removeIcon
		= new ImageIcon(XtToolkit.getPicsFile("gfx_filter_remove.png"));
	private static final ImageIcon removeIconHot
		= new ImageIcon(XtToolkit.getPicsFile("gfx_filter_remove_hot.png"));

	/**
	 * SimpleDateFormat keeps mutable parse state, so these shared instances must not be used by
	 * several threads at once.
	 */
	public static final SimpleDateFormat dateTimeFormat
		= new SimpleDateFormat("d MMMM yyyy, HH:mm:ss.SSS");
	public static final SimpleDateFormat dateFormat
		= new SimpleDateFormat("d MMMM yyyy");

	SearchController(FilterRulesPanel _filterPanel)
	{
		super(new GridBagLayout());
		this.filterPanel = _filterPanel;

		// Field combo items are LogEntry.BASE_COLUMNS, so its selected index is the column number
		// passed to SearchCriteria and tested by getFilterType.
		fieldCombo = new JComboBox(LogEntry.BASE_COLUMNS);
		fieldCombo.addItemListener(new FieldSelectListener(this));

		operatorCombo.addItemListener(new ItemToggleListener(this));

		refreshFieldNames();

		if (filterPanel.isReadOnly())
		{
			this.textHint = "Enter text to match";
			this.dateHint = "Click to pick a date, or Ctrl-Click to edit date";
		}
		else
		{
			this.textHint = "<HTML>Enter text to match, then press <B>ENTER</B> to apply filter</HTML>";
			this.dateHint =
				"<HTML>Click to pick a date, or Ctrl-Click to edit date,<BR>then press <B>ENTER</B> to apply filter</HTML>";
			textField.addKeyListener(new EnterKeyAdapter(this));
		}

		textField.setToolTipText(textHint);
		textField.addMouseListener(new DateHeaderMouseListener(this));

		removeLabel = UiUtils.createIconButton(
			removeIcon, removeIconHot, "Remove this filter",
			new OwnerRunnable(this));
		removeLabel.setBorder(new EmptyBorder(0, 0, 0, 2));

		extraComponent = new PreferredSizePanel(this);

		// Array order is the left-to-right column order, because gridx is set to each index.
		Component[] comps = new Component[] { removeLabel, andOrCombo,
			extraComponent, fieldCombo, operatorCombo, valueCombo, textField,
			caseSensitiveBox };

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 2, 2, 2);
		c.gridwidth = 1;
		c.weightx = 0;
		c.gridy = 0;
		Component prevComp = null;

		for (int i = 0; i < comps.length; i++)
		{
			Component comp = comps[i];
			c.gridx = i;

			// weightx carries over on the reused constraints: it is 1 from valueCombo through
			// textField, so these two take extra width, and back to 0 at caseSensitiveBox.
			if (comp == valueCombo)
				c.weightx = 1;
			else if (comp == caseSensitiveBox)
				c.weightx = 0;

			add(comp, c);
		}

		// resetFilter runs while initializing is still true; updateOperators checks that flag to
		// rebuild even when the type is unchanged.
		resetFilter();
		initializing = false;
	}

	/**
	 * With the level column and a non-level operator, the text field and case box show instead of
	 * the level combo.
	 */
	final void updateVisibility()
	{
		FilterType type = detectFilterType();
		valueCombo.setVisible(type == FilterType.LEVEL);
		textField.setVisible(type != FilterType.LEVEL);
		caseSensitiveBox.setVisible(type == FilterType.STRING);
	}

	/**
	 * Classifies by column index only: 4 is level, 1 is date, and any other index, including -1
	 * for no selection, is string.
	 */
	public final FilterType getFilterType()
	{
		if (fieldCombo.getSelectedIndex() == 4)
			return FilterType.LEVEL;
		else if (fieldCombo.getSelectedIndex() == 1)
			return FilterType.DATE;
		else
			return FilterType.STRING;
	}

	/**
	 * The level column stays a level comparison only for the first four operator names or a null
	 * selection; any other operator treats it as text.
	 */
	private FilterType detectFilterType()
	{
		FilterType t = getFilterType();
		if (t == FilterType.STRING)
			return FilterType.STRING;
		else if (t == FilterType.DATE)
			return FilterType.DATE;
		else
		{
			Object obj = operatorCombo.getSelectedItem();
			if (obj == null)
				return FilterType.LEVEL;

			// the first four operators compare against a level value
			String opName = obj.toString();
			boolean isLevelOperator = opName.equals(SearchCriteria.OPERATOR_NAMES[0])
				|| opName.equals(SearchCriteria.OPERATOR_NAMES[1])
				|| opName.equals(SearchCriteria.OPERATOR_NAMES[2])
				|| opName.equals(SearchCriteria.OPERATOR_NAMES[3]);

			if (isLevelOperator)
				return FilterType.LEVEL;
			else
				return FilterType.STRING;
		}
	}

	public final void resetFilter()
	{
		// The remaining reset is done by a task queued on the event thread.
		fieldCombo.setSelectedIndex(5);
		SwingUtilities.invokeLater(new ResetFilterTask(this));
	}

	public final void setControlsVisible(boolean andOrVisible, boolean spacerVisible)
	{
		andOrCombo.setVisible(andOrVisible);
		extraComponent.setVisible(spacerVisible);
	}

	public final void applyFilter(SearchCriteria _criteria)
	{
		// The column is selected right away; the rest of the criterion is applied by the queued
		// task.
		andOrCombo.setSelectedItem((_criteria.andWithPrevious) ? "AND" : "OR");
		fieldCombo.setSelectedIndex(_criteria.column);
		SwingUtilities.invokeLater(new ApplyCriteriaTask(this, _criteria));
	}

	/**
	 * Expects an operator to be selected, and a level item when the type is level; throws for
	 * blank or unparseable date text.
	 */
	public final SearchCriteria getFilter() throws Exception
	{
		boolean andSelected = andOrCombo.getSelectedIndex() == 0;
		int column = fieldCombo.getSelectedIndex();
		String opName = operatorCombo.getSelectedItem().toString();

		// The operator index is the position of the selected name in OPERATOR_NAMES; an unmatched
		// name falls back to 0.
		byte operator = 0;

		for (byte i = 0; i < SearchCriteria.OPERATOR_NAMES.length; i++)
		{
			if (SearchCriteria.OPERATOR_NAMES[i].equals(opName))
			{
				operator = i;
				break;
			}
		}

		Object val = null;
		FilterType type = detectFilterType();

		if (type == FilterType.STRING)
		{
			val = textField.getText();
		}
		else if (type == FilterType.LEVEL)
		{
			val = valueCombo.getSelectedItem().toString();
		}
		else
		{
			String dateStr = textField.getText();

			if (dateStr.trim().length() == 0)
				throw new Exception("No date specified for filter.");

			// When neither format fits, resolveDateFormat returns null, format.parse throws, and
			// the catch turns that into the same "Invalid date" message.
			SimpleDateFormat format = resolveDateFormat();

			try
			{
				val = format.parse(dateStr);
			}
			catch (Exception _ex)
			{
				throw new Exception("Invalid date \"" + dateStr + "\". "
					+ "Valid formats are:\n\nd MMMM yyyy, HH:mm:ss.SSS   (date+time)\nd MMMM yyyy   (date only)", _ex);
			}

			// The last argument records whether the date+time format matched, that is, whether a
			// time was given.
			return new SearchCriteria(andSelected, column, operator, (Date) val, format == dateTimeFormat);
		}

		// For level values the case box is hidden, but its state is still passed.
		boolean caseSensitive = caseSensitiveBox.isSelected();
		return new SearchCriteria(andSelected, column, operator, val.toString(),
			caseSensitive);
	}

	/**
	 * Does not call super, so only the child controls change state; the spacer and the panel's own
	 * flag are untouched.
	 */
	@Override
	public final void setEnabled(boolean _enabled)
	{
		removeLabel.setEnabled(_enabled);
		fieldCombo.setEnabled(_enabled);
		operatorCombo.setEnabled(_enabled);
		valueCombo.setEnabled(_enabled);
		textField.setEnabled(_enabled);
		caseSensitiveBox.setEnabled(_enabled);
		andOrCombo.setEnabled(_enabled);
	}

	/**
	 * Rebuilds the level combo from LogLevels, sorted by name, so newly defined levels appear.
	 */
	public final void refreshFieldNames()
	{
		String oldValue = (String) valueCombo.getSelectedItem();

		String[] fields = new String[LogLevels.getAllLevels().size()];
		int i = 0;

		for (Iterator it = LogLevels.getAllLevels().iterator(); it.hasNext();)
		{
			LevelColorEntry entry = (LevelColorEntry) it.next();
			fields[i] = entry.name;
			i++;
		}

		Arrays.sort(fields);
		DefaultComboBoxModel model = (DefaultComboBoxModel) valueCombo.getModel();
		model.removeAllElements();

		for (String level: fields)
		{
			model.addElement(level);
		}

		// Restores the previous level name if it is still listed; when nothing ends up selected
		// but items exist, the alphabetically first level is chosen.
		valueCombo.setSelectedItem(oldValue);

		if (valueCombo.getSelectedItem() == null
			&& valueCombo.getItemCount() != 0)
		{
			valueCombo.setSelectedIndex(0);
		}
	}

	final void focusText()
	{
		this.textField.requestFocus();
	}

	/**
	 * Places a CalendarPanel just below the text field, on the dialog's layered pane when
	 * read-only and on the main frame's otherwise.
	 */
	final void showValuePicker()
	{
		JLayeredPane jlp;
		MainFrame mf = MainFrame.getInstance();

		if (filterPanel.isReadOnly())
		{
			jlp = filterPanel.getDialog().getLayeredPane();
		}
		else
		{
			jlp = mf.getLayeredPane();
		}

		Point p = SwingUtilities.convertPoint(textField, 0, 0, jlp);
		int x = p.x;
		// Adding the height minus 1 makes the popup overlap the field's bottom edge by one pixel.
		int y = p.y + textField.getHeight() - 1;

		Object op = operatorCombo.getSelectedItem();
		final boolean isStart = SearchCriteria.OPERATOR_NAMES[9].equals(op);
		final boolean isEquals = SearchCriteria.OPERATOR_NAMES[8].equals(op);
		final boolean withTime = !isStart;

		final CalendarPanel c = new CalendarPanel(withTime);
		c.setBounds(x, y, 248, 200);
		c.setOpaque(true);
		c.setTimePanelVisible(isStart || isEquals);

		c.addListener(new EmptyListener(this));

		// Prefills the calendar from the current text; unparseable text, including a null format,
		// is ignored.
		if (textField.getText().length() != 0)
		{
			SimpleDateFormat format = resolveDateFormat();

			try
			{
				Date date = format.parse(textField.getText());
				c.setDate(date, format == dateTimeFormat);
				c.setDateWithFlag(date, true, format == dateTimeFormat);
				c.setEditable(withTime);
			}
			catch (Exception _ex)
			{
			}
		}

		// Layer 99 is above JLayeredPane's default layer (0) and below the palette layer (100).
		jlp.add(c, Integer.valueOf(99), 0);
	}

	/**
	 * Returns dateTimeFormat if the text parses with it, else dateFormat for text with no ':' or
	 * ',', else null.
	 */
	private SimpleDateFormat resolveDateFormat()
	{
		SimpleDateFormat format = null;
		String str = textField.getText();

		try
		{
			dateTimeFormat.parse(str);
			format = dateTimeFormat;
		}
		catch (ParseException _ex1)
		{
			// Without this check, parse(String) would accept the leading date of a malformed
			// date+time string and silently drop the time.
			if (!str.contains(":") && !str.contains(","))
			{
				try
				{
					dateFormat.parse(str);
					format = dateFormat;
				}
				catch (ParseException _ex2)
				{
				}
			}
		}

		return format;
	}

	// Rebuilds the operator list when the selected field's filter type changes
	final void updateOperators()
	{
		FilterType type = getFilterType();

		// Rebuilds only when the type changes or during construction, so moving between two string
		// columns keeps the chosen operator and text.
		if (type != currentType || initializing)
		{
			// Date text and plain text are not interchangeable, so the field is cleared when
			// entering or leaving the date type.
			if (currentType == FilterType.DATE || type == FilterType.DATE)
				textField.setText("");

			textField.setToolTipText(type == FilterType.DATE ? dateHint : textHint);
			currentType = type;
			operatorCombo.removeAllItems();

			// Resulting lists: level gets names 0–7, date gets 2, 3, 8 and 9, and string gets 2–7.
			if (type == FilterType.LEVEL)
			{
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[0]);
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[1]);
			}

			operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[2]);
			operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[3]);

			if (type == FilterType.DATE)
			{
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[8]);
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[9]);
			}
			else
			{
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[4]);
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[5]);
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[6]);
				operatorCombo.addItem(SearchCriteria.OPERATOR_NAMES[7]);
			}

			// After the rebuild, the first added item is selected (name 0 for level), so
			// detectFilterType reads the new list.
			updateVisibility();
		}
	}

}
