/*
 * Modal dialog for editing the default entries-table columns. Construction fills a
 * ColumnSettingsTable with clones of the configured columns, and MoveRowListener drives the up and
 * down buttons. updateButtons keeps those buttons in step with the selection. Callers use
 * showDialog, which blocks until the dialog closes and then reports the confirmed flag.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;

/**
* A dialog box used to set the default columns settings.
*/
public final class ColumnsDialog extends JDialog {

    private JButton okButton = null;

    /**
     * showDialog resets this to false before opening, then returns whatever value it holds once
     * the modal dialog is hidden.
     */
    boolean confirmed = false;

    JButton moveBeforeButton = new JButton(OptionsDialog.upIcon);

    private JButton moveAfterButton = new JButton(OptionsDialog.downIcon);

    ColumnSettingsTable columnsTable = null;

    private Window parentWindow = null;

    /**
    * Creates a new <CODE>ColumnsDialog</CODE> with the specified parent
    * dialog.
    */
    public ColumnsDialog(JDialog parent) {

        // Modality makes setVisible(true) block, which is why showDialog can read confirmed right
        // after that call.
        super(parent, "Entries table columns", true);
        // Must be set before buildUi, because centerWindow at the end of buildUi positions the
        // dialog relative to it.
        parentWindow = parent;
        buildUi();
    }

    /**
    * Creates a new <CODE>ColumnsDialog</CODE> with the specified parent
    * frame.
    */
    public ColumnsDialog(JFrame parent) {

        super(parent, "Entries table columns", true);
        parentWindow = parent;
        buildUi();
    }

    private void buildUi() {

        moveBeforeButton.setFocusPainted(false);
        moveAfterButton.setFocusPainted(false);
        moveBeforeButton.setToolTipText("Move column before");
        moveAfterButton.setToolTipText("Move column after");
        MoveRowListener buttonsListener = new MoveRowListener(this);
        moveBeforeButton.addActionListener(buttonsListener);
        moveAfterButton.addActionListener(buttonsListener);
        columnsTable = new ColumnSettingsTable(this);
        JPanel upDownPanel = new JPanel(new BorderLayout());
        JPanel buttonsVPanel = new JPanel(new GridLayout(2, 1));
        buttonsVPanel.add(moveBeforeButton);
        buttonsVPanel.add(moveAfterButton);
        upDownPanel.add(buttonsVPanel, BorderLayout.NORTH);
        JPanel centerPanel = new JPanel(new BorderLayout(4, 4));
        centerPanel.add(new JLabel("Default columns settings for newly opened files:"), BorderLayout.NORTH);
        centerPanel.add(new JScrollPane(columnsTable), BorderLayout.CENTER);
        centerPanel.add(upDownPanel, BorderLayout.EAST);
        centerPanel.setBorder(new EmptyBorder(0, 5, 5, 0));
        okButton = new JButton("OK");
        okButton.addActionListener(new DialogOkListener(this));
        CancelDialogAction cancelAction = new CancelDialogAction(
            this,
            "Cancel");
        JButton cancelButton = new JButton(cancelAction);
        JButton restoreButton = new JButton(
            new ResetColumnsAction(
                this, 
                "Reset to default settings"));
        JPanel buttonsPanel = new JPanel(new BorderLayout(0, 0));
        JPanel eastPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel westPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonsPanel.add(eastPanel, BorderLayout.EAST);
        buttonsPanel.add(westPanel, BorderLayout.WEST);
        westPanel.add(restoreButton);
        eastPanel.add(okButton);
        eastPanel.add(cancelButton);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
        // The table is filled before updateButtons runs so the move buttons reflect the loaded
        // rows.
        setColumns(AppConfig.entriesTableColumns);
        updateButtons();
        // Register OK button as default button
        okButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(okButton);
        XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction) cancelAction);
        setSize(450, 300);
        XtToolkit.centerWindow(this, parentWindow);
    }

    /**
    * Displays this dialog box.
    *
    * @return <CODE>true</CODE> iff OK was pressed.
    */
    public final boolean showDialog() {

        confirmed = false;
        setVisible(true);
        return confirmed;
    }

    /**
     * Stores each element's clone() result rather than the element itself, after clearing the old
     * rows. Any element that is not an EntriesTableColumn throws ClassCastException.
     */
    final void setColumns(List columnsTypes) {

        List copies = new ArrayList();
        columnsTable.clearRows();
        for (Iterator it = columnsTypes.iterator(); it.hasNext();) {
            EntriesTableColumn type = (EntriesTableColumn) it.next();
            copies.add((EntriesTableColumn) type.clone());
        }
        columnsTable.setEntries(copies);
        columnsTable.resetColumnWidths();
    }

    /**
     * Both buttons need exactly one selected row. For example, with 5 rows: row 0 gives before off
     * and after on, row 4 gives before on and after off, and no selection or several rows turn
     * both off.
     */
    public final void updateButtons() {

        int selectedRow = columnsTable.getSelectedRow();
        boolean hasSelection = (columnsTable.getSelectedRows().length == 1);
        moveBeforeButton.setEnabled(hasSelection && (selectedRow > 0));
        moveAfterButton.setEnabled(hasSelection
            && (selectedRow != columnsTable.getModel().getRowCount() - 1));
    }
}
