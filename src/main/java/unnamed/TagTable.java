/*
 * Table for editing parser tag rows through a ParserTableModel that receives a delayed-update
 * callback. String cells use a centered renderer and Boolean cells a checkbox renderer. setItems
 * and getItems pass rows straight through to the model, and reloadData fires a full data change.
 */
package unnamed;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public final class TagTable extends JTable {
	private ParserTableModel model = null;

	public TagTable(Runnable delayedModelUpdate) {
		String[] headers = {
				"Tag",
				UiUtils.toCenteredHtml("May contain<BR>space(s)"),
				UiUtils.toCenteredHtml("Match minimum<BR>characters"),
				UiUtils.toCenteredHtml("Include in<BR>'Message' field")
		};

		model = new ParserTableModel(delayedModelUpdate, headers);
		setModel(model);
		setSurrendersFocusOnKeystroke(true);

		// Tall rows and a 32-pixel header leave room for the two-line HTML headers.
		setRowHeight(35);
		setDefaultRenderer(String.class, new CenteredCellRenderer());
		setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer());

		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowSelectionAllowed(false);

		getTableHeader().setPreferredSize(new Dimension(1, 32));
		getTableHeader().setReorderingAllowed(false);
	}

	
	public final void reloadData() {
		// The table is hidden while the model fires a full data change and shown again afterwards.
		setVisible(false); 
		model.fireTableDataChanged();
		setVisible(true); 
	}


	public final void setItems(List items) {
		model.setRows(items);
	}


	public final List getItems() {
		return model.getRows();
	}
}
