package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Extension of JTextArea used for entry rows rendering 
 */
public class LogDateFormat extends JTextArea implements TableCellRenderer {
	
	private int highlightRow = -1;
	private int highlightColumn = -1;
	private EntryHistory sourceSettings = null;
	private FileContext owner = null;
	
	private static final Border selectedBorder = new LineBorder(new Color(100, 102, 182), 1);
	private static final Border errorBorder = new LineBorder(new Color(143, 74, 143), 2);
	private static final Border plainBorder = new LineBorder(Color.LIGHT_GRAY, 1);
	private static final Border matteBorder = new MatteBorder(4, 0, 0, 0, Color.BLACK);
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat();
	
	/**
	 * Constructor
	 * 
	 * @param owner	the source provider or null to use a default one
	 */
	public LogDateFormat(FileContext owner) {
		
		// Without a source provider, a default one from FileContext.create() is used.
		if (owner == null) {
			owner = FileContext.create();
		}
		
		this.sourceSettings = owner.searchState;
		this.owner = owner;
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
		setSelectionColor(Color.BLACK);
		setSelectedTextColor(Color.BLUE);
		updateFont();
		updateGradient();
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	public java.awt.Component getTableCellRendererComponent(JTable table,
			Object value, final boolean isSelected, boolean hasFocus, final int row,
			final int column) {
		
		// Column -1 is asked for the row's whole LogEntry. It may be null, and then only the text
		// and border are set.
		final LogEntry entry = (LogEntry) table.getValueAt(row, -1);

		setBorder(hasFocus ? selectedBorder : plainBorder);		
		String dateText = (value == null) ? "" : value.toString();

		// Display custom date for entry (model column 1)
		if (AppConfig.useCustomDateFormat && entry != null
				&& table.getTableHeader().getColumnModel().getColumn(column).getModelIndex() == 1) {

			try {
				Date entryDate = owner.fileParser.getAbsoluteEntryDate(entry);
				if (entryDate != null) {
					synchronized (dateFormat) {
						// The shared date format is not thread-safe
						dateText = dateFormat.format(entryDate);							
					}
				}
			} catch (Exception ex) {
				// On failure the cell keeps the value's own text.
				ex.printStackTrace();
			}
		}

		// Hard limit to avoid performance issue.
		if (dateText.length() > 2000) {
			// Cell text is cut to at most 2000 characters.
			dateText = dateText.substring(0, 2000);
		}
		setText(dateText);

		if (entry == null) {
			return this;
		}

		// Highlights the cell set by setHighlight with a thick border
		if (entry.getId() == highlightRow
				&& table.convertColumnIndexToModel(column) == highlightColumn) {
			setBorder(errorBorder);
		}

		// Entries without a log level are drawn on white.
		Color color = (entry.getLogLevel() == null) ? Color.WHITE : entry
				.getLogLevel().color;
		
		// Colors "marked" or selected rows
		setBackground(column == 0 ? 
				(sourceSettings!= null && sourceSettings.containsEntry(entry)) ?
						EntryMarkerBar.MARKED_COLOR : color
				: isSelected ? UiUtils.highlightColor
						: color);
		
		// Paints top bar for entries whose id is in the owner's keys
		if (owner.keys != null && owner.keys.contains(entry.getId())) {
			// Wraps whatever border is already set, so the top bar can combine with the focus or
			// highlight border.
			setBorder(new CompoundBorder(matteBorder, getBorder()));
		}

		return this;
	}

	/**
	 * Sets a thick border around cell[row, column]
	 */
	public final void setHighlight(int row, int column) {

		// row must be an entry id, since rendering compares it with LogEntry.getId().
		highlightRow = row;
		highlightColumn = column;
	}
	
	/**
	 * Sets text area font size according to configuration
	 */
	public final void updateFont() {		
		setFont(getFont().deriveFont((float) AppConfig.tableFontSize));
	}
	
	public final void updateGradient() {
		// A null value removes the property, leaving the gradient on.
		putClientProperty("XtTextArea.noGradient", AppConfig.entriesGradient ? null
						: "true");
	}
	
	/**
	 * Sets the date format to be used in this object.
	 * 
	 * @param 	customFormat	the new date format to be used when formatting
	 */
	public static final void setDateFormat(String customFormat) {
			
		try {
			// The format is static, so this changes dates in every instance. An invalid pattern
			// shows a warning and does not propagate the exception.
			dateFormat.applyPattern(customFormat);
		} catch (IllegalArgumentException ex) {
			XtToolkit.dialogWarning("Invalid custom date format \"" + customFormat + "\".",					
					MainFrame.getInstance());
		}
	}

	/**
	 * @return the owner
	 */
	public final FileContext getOwner() {
		return owner;
	}
}
