/*
 * Shows a panel where sample log text is typed and the entries parsed from it are listed in a
 * table. Changes to the sample document reach a document listener built around a ReloadTask for
 * this panel. parseSample reads the text, splits it into lines, parses them with the parser
 * currently held by the owning dialog, and fills the table. For each parsed entry it also records
 * whether a relative and an absolute date could be read. Those results are kept in two arrays,
 * exposed through getters, whose indexes match the order of the parsed entries.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.StringLinesParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

/**
 * Test panel for a log file parser. This panel shows a sample text area and a
 * table with the entries parsed from that sample.
 * 
 */
public final class ParserTestPanel extends JPanel {
	/**
	 * Parser dialog we are testing for.
	 */
	AddParserDialog logSource = null;
	/**
	 * Sample text used for testing the parser.
	 */
	JTextArea sampleText = new JTextArea(5, 1);
	/**
	 * Table for showing the parsed entries.
	 */
	private LogEntriesTable parsedTable = null;
	/**
	 * Color used most of time for panel background.
	 */
	private static final Color panelBackground = new Color(199, 215, 239);
	/**
	 * Background for the table viewport and the table header.
	 */
	private static final Color headerBackground = new Color(219, 225, 233);
	
	/**
	 * Slot k holds the date check for the k-th parsed entry. Both arrays stay null until a
	 * non-blank sample is parsed with a parser present.
	 */
	private DateParseResult[] relativeDates = null;
	private DateParseResult[] absoluteDates = null;


	/**
	 * Create a new parser test panel.
	 * 
	 * @param source
	 *            dialog that created this panel.
	 */
	public ParserTestPanel(AddParserDialog source) {
		super(new BorderLayout());
		logSource = source;
		parsedTable = new LogEntriesTable(MainFrame.getInstance(), null);
		setBorder(new EmptyBorder(5, 2, 0, 2));
		JPanel testPanel = new JPanel(new BorderLayout());
		testPanel.setBorder(new TitledBorder("Parser test"));
		testPanel.setOpaque(true);
		testPanel.setBackground(panelBackground);
		add(testPanel, BorderLayout.CENTER);
		JPanel sourcePanel = new JPanel(new BorderLayout());
		sourcePanel.setBorder(new EmptyBorder(4, 7, 4, 7));
		sourcePanel.add(new JLabel("File sample:"), BorderLayout.NORTH);
		sourcePanel.add(new JScrollPane(sampleText,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.SOUTH);
		sourcePanel.setOpaque(false);
		sampleText.setBackground(panelBackground);
		JScrollPane scroller = new JScrollPane(parsedTable);
		scroller.setPreferredSize(new Dimension(10, 110));
		scroller.getViewport().setBackground(headerBackground);
		// The model gets this panel and the renderer comes next. The column widths below are set
		// afterwards, on the column model read from the table.
		parsedTable.setLogModel(new LogRecordTableModel(this));
		parsedTable.setRenderer(new DateStatusRenderer());
		// The date check columns hold DateParseResult values, drawn by the same renderer.
		parsedTable.setDefaultRenderer(DateParseResult.class, parsedTable.getRenderer());
		parsedTable.getTableHeader().setPreferredSize(new Dimension(1, 28));
		parsedTable.getTableHeader().setOpaque(true);
		parsedTable.getTableHeader().setBackground(headerBackground);
		parsedTable.getTableHeader().setReorderingAllowed(false);
		parsedTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		TableColumnModel tcm = parsedTable.getColumnModel();
		// Column 0 is capped at 20 pixels, so it never grows wider than that.
		tcm.getColumn(0).setPreferredWidth(20);
		tcm.getColumn(0).setMaxWidth(20);
		tcm.getColumn(4).setPreferredWidth(40);
		tcm.getColumn(LogRecordTableModel.relativeDateColumn)
				.setPreferredWidth(40);
		tcm.getColumn(LogRecordTableModel.absoluteDateColumn)
				.setPreferredWidth(40);
		doLayout();
		JPanel parsedPanel = new JPanel(new BorderLayout());
		parsedPanel.setBorder(new EmptyBorder(4, 7, 4, 7));
		parsedPanel.add(new JLabel("Parsed entries:"), BorderLayout.NORTH);
		parsedPanel.add(scroller, BorderLayout.CENTER);
		parsedPanel.setOpaque(false);
		testPanel.add(sourcePanel, BorderLayout.NORTH);
		testPanel.add(parsedPanel, BorderLayout.CENTER);
		// The document is swapped before the listener is added, because getDocument() then returns
		// the new document. A listener added earlier would stay on the discarded document and
		// never fire.
		sampleText.setDocument(new LineLimitedDocument(this));
		sampleText.getDocument().addDocumentListener(
				UiUtils.createDocumentListener(new ReloadTask(this)));
	}


	/**
	 * Perform session parsing again.
	 */
	public final void parseSample() {
		String parsed = sampleText.getText();
		LogFileParser parser = logSource.getParser();
		// A whitespace-only sample, or a dialog with no parser yet, only empties the table. The
		// date arrays are not touched here.
		if (parsed.trim().equals("") || parser == null) {
			parsedTable.clearRows();
			parsedTable.refresh();
		} else {
			// Windows and reversed line endings are reduced to one newline before splitting. For
			// example "a\r\nb\rc" becomes "a\nb\rc", which splits into "a", "b", "c". A blank line
			// inside the text yields an empty string.
			parsed = parsed.replaceAll("\r\n", "\n");
			parsed = parsed.replaceAll("\n\r", "\n");
			String[] lines = parsed.split("[\n\r]");
			try {
				List entries = StringLinesParser.parseStrings(lines, parser);
				LogDateFormat rnd = parsedTable.getRenderer();
				// The renderer's owner receives the same parser that produced these rows.
				rnd.getOwner().fileParser = parser;
				parsedTable.setRows(entries);
				parsedTable.refresh();
				int k = 0;
				int sz = entries.size();
				// Both arrays are reallocated to the entry count on each parse, so their length
				// matches the rows just set.
				relativeDates = new DateParseResult[sz];
				absoluteDates = new DateParseResult[sz];
				// k advances in the loop header, keeping it in step with the iterator.
				for (Iterator it = entries.iterator(); it.hasNext(); k++) {
					LogEntry e = (LogEntry) it.next();
					//Do direct date validation here for each parsed entry.
					relativeDates[k] = new DateParseResult(this);
					try {
						// A null date gives hasDate false with no error. A thrown exception gives
						// hasDate false and its toString() text as parseError.
						Date d = parser.getRelativeEntryDate(e);
						relativeDates[k].hasDate = d != null;
					} catch (Exception ex) {
						relativeDates[k].hasDate = false;
						relativeDates[k].parseError = ex.toString();
					}
					absoluteDates[k] = new DateParseResult(this);
					try {
						Date d = parser.getAbsoluteEntryDate(e);
						absoluteDates[k].hasDate = d != null;
					} catch (Exception ex) {
						absoluteDates[k].hasDate = false;
						absoluteDates[k].parseError = ex.toString();
					}
				}
			} catch (Exception ex) {
				// A failure from parseStrings is only printed. Neither the table nor the arrays
				// are updated in that case.
				ex.printStackTrace();
			}
		}
	}


	/**
	 * Returns the field itself, or null before the first parse.
	 */
	public final DateParseResult[] getRelativeDates() {
		return relativeDates;
	}


	public final DateParseResult[] getAbsoluteDates() {
		return absoluteDates;
	}
}
