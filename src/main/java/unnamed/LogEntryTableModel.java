/*
 * Table model whose rows are AlertRule objects. Columns 0 to 3 show the stop-on-match flag, the
 * name, the condition key (or "On any entry") and the action description, and column -1 returns
 * the rule itself. Only column 0 is editable, and only when the model was built as editable; an
 * edit writes stopOnMatch back into the rule. getRows and setRows hand out or replace the list
 * directly, without firing events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.tortaria.logmx.business.AlertRule;

public final class LogEntryTableModel extends AbstractTableModel {

  private String[] columnNames = null;

  private List rows = new ArrayList();

  private boolean editable = false;

  public LogEntryTableModel(String[] columnNames, boolean editable) {
    this.columnNames = columnNames;
    this.editable = editable;
  }

  public final Object getValueAt(int rowIndex, int columnIndex) {
    AlertRule rule;
    // A null row shows empty strings, and null for column -1.
    if ((rule = (AlertRule) rows.get(rowIndex)) == null)
      return columnIndex == -1 ? null : "";

    switch (columnIndex) {
    case -1:
      return rule;

    case 0:
      return new Boolean(rule.stopOnMatch);

    case 1:
      return rule.name;

    case 2:
      return rule.onAnyEntry ? "On any entry" : rule.conditions.getKey();

    case 3:
      return rule.describeActions();
    }
    return "";
  }

  @Override
  public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // Out-of-range rows and null values are ignored.
    if (rowIndex >= rows.size())
      return;
    
    AlertRule rule;
    if ((rule = (AlertRule) rows.get(rowIndex)) != null) {
      if (aValue == null)
        return;
      
      if (columnIndex == 0)
        rule.stopOnMatch = ((Boolean) aValue).booleanValue();

      fireTableDataChanged();
    }
  }
 
  public final int getRowCount() {
    return this.rows.size();
  }
  
  @Override
  public final Class getColumnClass(int columnIndex) {
    // The column class comes from row 0's value, so at least one row must exist; a null first row
    // makes every column report String.
    return getValueAt(0, columnIndex).getClass();
  }
  
  public final int getColumnCount() {
    return columnNames.length;
  }
  
  @Override
  public final String getColumnName(int column) {
    return columnNames[column];
  }
  
  @Override
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    return this.editable && columnIndex == 0;
  }

  public final List getRows() {
    return this.rows;
  }

  public final void setRows(List rows) {
    this.rows = rows;
  }
}
