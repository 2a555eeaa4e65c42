/*
 * Modal dialog in which the user ticks which of the global alert rules apply to one file context.
 * showDialog copies AppConfig.alerts into a new list, sets each rule's stopOnMatch flag to whether
 * the file's allEntries contains it, and loads the table. It then blocks in setVisible(true) until
 * closeDialog disposes the dialog. When not cancelled, closeDialog keeps the flagged table entries
 * in selectedAlerts, and showDialog returns that list; after a cancel it returns null. The Edit
 * button is enabled only while a row is selected, and this is rechecked on load and on every
 * Observer update.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * This dialog allows one to quickly select alerts that might be used for a log
 * file
 */
public final class AlertSelectionDialog
    extends JDialog
    implements Observer {
  EntriesTable alertTable = null;
  JButton okButton = null;
  private JButton showAlertsButton = null;
  JButton editButton = new JButton(OptionsDialog.editIcon);
  private JButton addButton = new JButton(OptionsDialog.addIcon);
  /**
   * Result of the current showDialog call; it stays null unless closeDialog runs with cancel
   * false.
   */
  private List selectedAlerts = null;
  /**
   * File context whose allEntries list decides which alerts start out ticked.
   */
  FileContext lt = null;

  public AlertSelectionDialog(FileContext lt) {
    super(MainFrame.getInstance(), "Log file alerts", true);
    this.lt = lt;

    // Build components
    alertTable = new EntriesTable(this, true);
    alertTable.addMouseListener(new AlertSelectionDoubleClickListener(this));
    alertTable.addKeyListener(new EscapeEnterKeyListener(this));

    editButton.setToolTipText("Edit alert");
    editButton.addActionListener(new OpenDialogListener(this));

    addButton.setToolTipText("Add alert");
    addButton.addActionListener(new NewEntryActionListener(this));

    showAlertsButton = new JButton("Show alerts window");
    showAlertsButton.addActionListener(new ShowWindowActionListener(this));

    okButton = new JButton("OK");
    okButton.addActionListener(new CancelActionListener(this));

    // The same action instance backs the Cancel button and the root pane cancel action (Escape),
    // so both close the dialog the same way.
    AbstractAction ca = new ConfirmAction(this, "Cancel");
    JButton cancelButton = new JButton(ca);

    // Compose layout
    JPanel btnPanel = new JPanel(new BorderLayout(0, 0));
    JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    leftPanel.add(showAlertsButton);
    rightPanel.add(okButton);
    rightPanel.add(cancelButton);
    btnPanel.add(leftPanel, BorderLayout.CENTER);
    btnPanel.add(rightPanel, BorderLayout.EAST);

    JLabel topLabel = new JLabel(
        "Select alert(s) you want to activate for this file:");
    topLabel.setBorder(new EmptyBorder(2, 2, 5, 2));
    JLabel bottomLabel = new JLabel(
        "Use the 'Alerts' tab in 'Options' dialog for more alert settings.",
        UiUtils.infoIcon, SwingConstants.LEFT);
    bottomLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));

    // Options panel
    JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    JPanel pan = new JPanel(new GridLayout(2, 1, 0, 0));
    optionPanel.add(pan);
    pan.add(editButton);
    pan.add(addButton);

    // Main layout building...
    JPanel topRightPanel = new JPanel(new BorderLayout(2, 2));
    topRightPanel.add(topLabel, BorderLayout.NORTH);
    topRightPanel.add(new JScrollPane(alertTable), BorderLayout.CENTER);
    topRightPanel.add(optionPanel, BorderLayout.EAST);
    topRightPanel.add(bottomLabel, BorderLayout.SOUTH);

    topRightPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    getContentPane().setLayout(new BorderLayout(2, 2));
    getContentPane().add(topRightPanel, BorderLayout.CENTER);
    getContentPane().add(btnPanel, BorderLayout.SOUTH);
    okButton.setDefaultCapable(true);
    // Makes OK the default button, so Enter triggers it.
    getRootPane().setDefaultButton(okButton);
    XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction) ca);
    setSize(600, 300);
    XtToolkit.centerWindow(this, MainFrame.getInstance());
  }

  /**
   * Shows dialog
   *
   * @return list of selected alerts, or null if user cancelled dialog
   */
  public final List showDialog() {
    // Clone alert set
    ArrayList alerts = new ArrayList(AppConfig.alerts);

    // Determine alerts to pre-select...
    Iterator it = alerts.iterator();
    // The list is a new ArrayList, but it holds the same AlertRule objects as AppConfig.alerts, so
    // the stopOnMatch flag is written onto those shared rules.
    while (it.hasNext()) {
      AlertRule alert = (AlertRule) it.next();
      // The "stopOnMatch" flag holds the selection state in this dialog
      alert.stopOnMatch = lt.allEntries.contains(alert);
    }

    // Load alerts table
    alertTable.setEntries(alerts);
    // The table was just reloaded and its selection may have changed, so the Edit state is
    // recomputed.
    updateEditEnabled();

    // Show dialog
    selectedAlerts = null;
    // The dialog is modal, so this call returns only after dispose(). selectedAlerts was reset
    // just before, so a cancelled run returns null rather than an earlier result.
    setVisible(true);
    return selectedAlerts;
  }

  /**
   * Called when one edit or removes some alerts
   */
  public void update(Observable o, Object arg) {
    // Observer callback: the rows may have changed, so Edit availability is recomputed from the
    // current selection.
    updateEditEnabled();
  }

  /**
   * Enable/disable Edit
   */
  private void updateEditEnabled() {
    // Edit is enabled only when at least one table row is selected.
    editButton.setEnabled(alertTable.getSelectedRowCount() > 0);
  }

  /**
   * Closes the dialog
   *
   * @param cancel
   *          cancel
   */
  protected final void closeDialog(boolean cancel) {
    // Keep only selected alerts
    if (!cancel) {
      // Works on a copy of the table entries and drops each unflagged rule. For example, three
      // alerts with only the second flagged give a one-element list.
      selectedAlerts = new ArrayList(alertTable.getEntries());
      Iterator it = selectedAlerts.iterator();
      while (it.hasNext()) {
        AlertRule alert = (AlertRule) it.next();
        if (!alert.stopOnMatch) {
          it.remove();
        }
      }
    }

    // Dispose dialog
    dispose();
  }
}
