package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * This model is a special logTableModel for the detail panel.
 */
public final class LogRecordTableModel
    extends LogTableModel {
  private ParserTestPanel valueProvider = null;
  /**
   * The two date columns come right after the base columns; with N base names they sit at N and
   * N+1.
   */
  static final int relativeDateColumn = LogEntry.BASE_COLUMNS.length;
  static final int absoluteDateColumn = LogEntry.BASE_COLUMNS.length + 1;
  private static final String[] columnNames2 = new String[LogEntry.BASE_COLUMNS.length + 2];

  static {
    // Copy base column names and append the date check columns
    for (int i = 0; i < LogEntry.BASE_COLUMNS.length; i++) {
      columnNames2[i] = LogEntry.BASE_COLUMNS[i];
    }
    columnNames2[LogRecordTableModel.relativeDateColumn] = UiUtils.toCenteredHtml("Relative<BR>date OK");
    columnNames2[LogRecordTableModel.absoluteDateColumn] = UiUtils.toCenteredHtml("Absolute<BR>date OK");
  }

  public LogRecordTableModel(ParserTestPanel valueProvider) {
    super(null);
    this.valueProvider = valueProvider;
  }

  // ------------------------------------------------------------------------
  // Provides methods
  // ------------------------------------------------------------------------

  /**
   * Update the table model depending on current file
   */
  @Override
  public final void configure(FileContext file) {
    // The fixed column names are used whatever the file, and merge mode is always off.
    columnNames = columnNames2;
    fileMergeMode = false;
    mergeManager = null;
  }

  /**
   * Returns cell value
   * @param row row position of wanted cell (from 0!!!!)
   * @param col column position of wanted cell (from 0!!!!)
   * @return Cell value
   */
  @Override
  public final Object getValueAt(int row, int col) {
    // Cannot display record
    if ((row < 0) || (row >= rows.size())) {
      return null;
    }

    // Retrieve log and merged log
    LogEntry lr = (LogEntry) rows.get(row);
    if (lr == null) {
      // An empty row gives null for column -1 and an empty string for any other column.
      if (col == -1) {
        return null;
      } else {
        return "";
      }
    }

    // Return date columns value if needed...
    if (col == relativeDateColumn) {
      // The provider's arrays are indexed by row, so they must be at least as long as rows.
      return this.valueProvider.getRelativeDates()[row];
    } else if (col == absoluteDateColumn) {
      return this.valueProvider.getAbsoluteDates()[row];
    }

    // Return other column value
    return super.getValueAt(row, col);
  }

  /**
   * Get the Class type for this column.
   * @param col A 0-based column number.
   * @return DateParseResult for the date columns, String otherwise.
   */
  @Override
  public final Class getColumnClass(int col) {
    // Return class depending on column if this is a daterenderer
    if ((col == relativeDateColumn) || (col == absoluteDateColumn)) {
      return DateParseResult.class;
    }

    // Assume all columns contain strings.
    return String.class;
  }
}
