/*
 * Modal editor for one AlertRule: its name, whether any entry or only entries matching a
 * filter-rule set trigger it, and a bitmask of actions. The constructor lays out the panels,
 * attaches listeners and fills the widgets from the rule. showEditor warns when other opened files
 * share the rule, blocks in setVisible until confirm disposes the dialog, and returns whether OK
 * was accepted. confirm writes back through applyToAlert, which changes nothing when the filters
 * fail to build. The external-program and e-mail sub-editors each edit a clone and swap it into
 * the rule only when accepted.
 */
package unnamed;

import com.tortaria.logmx.LogMX;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.MailSettings;
import com.tortaria.logmx.business.ProgramSettings;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentListener;

public final class AlertEditorDialog extends JDialog {
    /**
     * Rule being edited in place: applyToAlert writes into it on OK, and an accepted sub-editor
     * replaces its programSettings or mailSettings at once, before OK or Cancel is chosen.
     */
    AlertRule alert = null;

    private JDialog owner = null;

    /**
     * Tab the editor was opened from; showEditor compares it by identity with the files using the
     * rule to decide whether to warn.
     */
    private FileContext currentFile = null;
    JButton okButton = new JButton("OK");
    private JButton testButton = new JButton("Test actions(s) now");
    JTextField nameField = new JTextField();
    FilterRulesPanel triggerPanel = null;
    JCheckBox anyEntryCheckBox = new JCheckBox("Trigger alert on any entry");
    JCheckBox soundCheckBox = new JCheckBox("Sound");
    JCheckBox focusCheckBox = new JCheckBox("Window focus");
    JCheckBox externalCheckBox = new JCheckBox("External program");
    JCheckBox emailCheckBox = new JCheckBox("E-mail");
    private JButton externalBrowseButton = new JButton("...");
    private JButton emailBrowseButton = new JButton("...");
    /**
     * OK result, reset to false by showEditor before showing and set by confirm.
     */
    private boolean accepted = false;

    public AlertEditorDialog(JDialog owner, AlertRule alert, FileContext currentFile) {
        // Modal, so setVisible(true) in showEditor blocks until dispose is called.
        super(owner, "Alert editor", true);

        this.alert = alert;
        this.owner = owner;
        this.currentFile = currentFile;

        AlertEditorDialog rsrc = this;

        EmptyBorder border = new EmptyBorder(5, 8, 5, 8);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;

        //----------------------------------------------
        // Alert name
        //----------------------------------------------
        final JPanel namePanel = new JPanel();
        final AlertEditorDialog p = this;
        namePanel.setBorder(new CompoundBorder(border, new TitledBorder("Alert name")));
        gbc.insets = new Insets(2, 6, 9, 6);
        XtToolkit.addComponentsToOneRowGridBag(namePanel, new Component[]{new JLabel("Alert name: "), p.nameField}, 1,
                gbc);

        //----------------------------------------------
        // Trigger
        //----------------------------------------------
        JPanel triggerPanel = new JPanel(new BorderLayout());
        // This local bordered container shares its name with the triggerPanel field, which holds
        // the FilterRulesPanel built next; the p. and rsrc. prefixes pick the field.
        triggerPanel.setBorder(new CompoundBorder(border, new TitledBorder("Triggering log entry")));

        p.triggerPanel = new FilterRulesPanel(true);
        p.triggerPanel.setDialog(this);

        JPanel panel2 = new JPanel(new GridBagLayout());
        panel2.setBorder(new EmptyBorder(6, 6, 0, 0));

        // Horizontal fill with weightx stretches the checkbox and filter rows to full width; NORTH
        // keeps them at the top.
        GridBagConstraints cons = new GridBagConstraints();
        cons.weightx = 10;
        cons.anchor = GridBagConstraints.NORTH;
        cons.fill = GridBagConstraints.HORIZONTAL;

        panel2.add(rsrc.anyEntryCheckBox, cons);

        cons.gridy = 1;
        cons.insets = new Insets(10, 0, 0, 0);
        panel2.add(rsrc.triggerPanel, cons);

        // In NORTH the whole trigger block keeps its preferred height at the top of the titled
        // box.
        triggerPanel.add(panel2, BorderLayout.NORTH);

        rsrc.anyEntryCheckBox.addItemListener(new EnableWhenUnselectedListener(this));

        //----------------------------------------------
        // Actions(s) to take
        //----------------------------------------------
        JPanel actionsPanel = new JPanel(new GridLayout(2, 4));
        EmptyBorder actionsBorder = new EmptyBorder(4, 4, 4, 10);

        // 25 by 20 pixels keeps each "..." button small beside its checkbox.
        rsrc.externalBrowseButton.setPreferredSize(new Dimension(25, 20));
        rsrc.externalBrowseButton.addActionListener(new ExternalProgramBrowseListener(this));

        rsrc.externalCheckBox.setBorder(actionsBorder);

        rsrc.emailBrowseButton.setPreferredSize(new Dimension(25, 20));
        rsrc.emailBrowseButton.addActionListener(new InvokeActionListener(this));

        rsrc.emailCheckBox.setBorder(actionsBorder);

        JPanel externalPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        externalPanel.add(rsrc.externalCheckBox);
        externalPanel.add(rsrc.externalBrowseButton);

        JPanel emailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        emailPanel.add(rsrc.emailCheckBox);
        emailPanel.add(rsrc.emailBrowseButton);

        // Two rows of two cells: sound and focus on top, the external and e-mail panels (checkbox
        // plus browse button) below.
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        XtToolkit.addComponentsToGridBag(actionsPanel, new Component[][]{{rsrc.soundCheckBox, rsrc.focusCheckBox},
                {externalPanel, emailPanel},}, -1, gbc);
        actionsPanel.setBorder(new CompoundBorder(border, new TitledBorder("Action(s)")));

        //----------------------------------------------
        // OK / Cancel
        //----------------------------------------------
        p.okButton.setEnabled(false);
        rsrc.okButton.addActionListener(new SetEnabledListener(this));

        // Every insert, removal or change in the name field runs AlertEditorOkButtonRunnable for
        // this dialog.
        DocumentListener docListener3 = UiUtils.createDocumentListener(new AlertEditorOkButtonRunnable(this));
        rsrc.nameField.getDocument().addDocumentListener(docListener3);

        ItemStateHandler itemListener = new ItemStateHandler(this);
        rsrc.soundCheckBox.addItemListener(itemListener);
        rsrc.focusCheckBox.addItemListener(itemListener);
        rsrc.externalCheckBox.addItemListener(itemListener);
        rsrc.emailCheckBox.addItemListener(itemListener);
        // Browse buttons start disabled; onToggleChanged enables each one to match its checkbox.
        rsrc.externalBrowseButton.setEnabled(false);
        rsrc.emailBrowseButton.setEnabled(false);

        rsrc.testButton.addActionListener(new RefreshActionListener(rsrc));

        //----------------------------------------------
        // Fill panel
        //----------------------------------------------
        rsrc.nameField.setText(rsrc.alert.name);

        rsrc.anyEntryCheckBox.setSelected(rsrc.alert.onAnyEntry);
        rsrc.triggerPanel.setFilters(rsrc.alert.conditions.getItems());

        // Each bit tested matches the value applyToAlert adds: for actionFlags 5 (1 + 4), Sound
        // and External program are checked, Window focus and E-mail are not.
        rsrc.soundCheckBox.setSelected(rsrc.alert.hasAction((byte) 1));
        rsrc.focusCheckBox.setSelected(rsrc.alert.hasAction((byte) 2));
        rsrc.externalCheckBox.setSelected(rsrc.alert.hasAction((byte) 4));
        rsrc.emailCheckBox.setSelected(rsrc.alert.hasAction((byte) 8));

        //----------------------------------------------
        // Buttons
        //----------------------------------------------
        final AlertEditorCancelAction cancelAction = new AlertEditorCancelAction(this, "Cancel");
        // The same cancel action backs this button and the Escape binding set later on the root
        // pane.
        JButton cancelButton = new JButton(cancelAction);

        JPanel buttonsPanel = new JPanel(new BorderLayout(0, 0));

        JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel3.add(rsrc.testButton);
        panel4.add(rsrc.okButton);
        panel4.add(cancelButton);

        buttonsPanel.add(panel3, BorderLayout.CENTER);
        buttonsPanel.add(panel4, BorderLayout.EAST);

        //----------------------------------------------
        // Content panel
        //----------------------------------------------
        JPanel panel5 = new JPanel(new GridBagLayout());
        GridBagConstraints contentGbc = new GridBagConstraints();
        contentGbc.fill = GridBagConstraints.HORIZONTAL;
        contentGbc.weightx = 10;
        contentGbc.weighty = 0;
        contentGbc.gridx = 0;
        contentGbc.gridy = 0;
        panel5.add(namePanel, contentGbc);
        // Rows are added out of order but placed by gridy: name 0, trigger 1, actions 2.
        contentGbc.gridy = 2;
        panel5.add(actionsPanel, contentGbc);
        // Only the trigger row gets BOTH fill and weighty 10, so it alone grows when the dialog is
        // made taller.
        contentGbc.fill = GridBagConstraints.BOTH;
        contentGbc.weighty = 10;
        contentGbc.gridy = 1;
        panel5.add(triggerPanel, contentGbc);

        //----------------------------------------------
        // Final touch
        //----------------------------------------------
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel5, BorderLayout.CENTER);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

        // Set default button
        okButton.setDefaultCapable(true);
        // Enter presses OK through the root pane, which has no effect while OK is disabled.
        getRootPane().setDefaultButton(okButton);

        XtToolkit.setRootPaneCancelAction(getRootPane(), cancelAction);

        setSize(600, 400);

        XtToolkit.centerWindow(this, owner);
    }

    public final boolean showEditor() {
        AlertEditorDialog rsrc = this;

        // getAlertsFor returns the opened files (FileContext elements) that currently use this
        // rule; an empty list means no warning.
        List impactedFiles = AlertDispatcher.getAlertsFor(rsrc.alert);
        if (!impactedFiles.isEmpty()) {
            // No warning when the only file using this alert is the current one
            boolean ok = impactedFiles.size() == 1 && impactedFiles.get(0) == rsrc.currentFile;

            // Example: used by the current tab plus one other gives size 2 and a warning listing
            // both file names; used only by a different tab also warns.
            if (!ok) {
                StringBuffer buff = new StringBuffer();
                buff.append("This alert is currently active for the following opened file(s):\n\n");
                Iterator i = impactedFiles.iterator();
                while (i.hasNext()) {
                    FileContext file = (FileContext)i.next();
                    buff.append(file.fileName).append("\n");
                }
                buff.append("\nThis alert will be modified for all these files.");

                XtToolkit.dialogWarning(buff.toString(), rsrc.owner);
            }
        }

        // Reset so a result from an earlier showing cannot carry into this one.
        rsrc.accepted = false;
        setVisible(true);
        if (rsrc.accepted) {
            FieldPanel.refreshAll(this.alert.conditions);
        }

        rsrc.triggerPanel.resetFilters();

        return rsrc.accepted;
    }

    /**
     * ok false disposes with accepted false; ok true disposes only when applyToAlert succeeds,
     * otherwise the dialog stays open with accepted back at false.
     */
    protected final void confirm(boolean ok) {
        accepted = ok;
        if (accepted && !applyToAlert(alert)) {
            // Stay opened if invalid filter
            accepted = false;
            return;
        }

        dispose();
    }

    /**
     * Checks that the trigger filter is valid and, if so, stores the dialog's settings
     * into the given alert.
     *
     * @return true if the filter was valid, false otherwise.
     */
    private boolean applyToAlert(AlertRule alert)
    {
        Object rsrc = null;

        FilterRule lgFilt;
        try {
            // Built before any field is written, so a filter that throws leaves the rule
            // untouched; any exception type counts as invalid.
            lgFilt = new FilterRule(triggerPanel.getFilters());
        }
        catch (Exception ex) {
            return false;
        }

        alert.name = nameField.getText();
        alert.onAnyEntry = anyEntryCheckBox.isSelected();
        alert.conditions = lgFilt;

        boolean sound = soundCheckBox.isSelected();
        boolean focus = focusCheckBox.isSelected();
        boolean external = externalCheckBox.isSelected();
        boolean email = emailCheckBox.isSelected();

        // Action flags: 1 = sound, 2 = window focus, 4 = external program, 8 = e-mail
        alert.actionFlags = 0;
        if (sound) {
            alert.actionFlags += 1;
        }
        if (focus) {
            alert.actionFlags += 2;
        }
        if (external) {
            alert.actionFlags += 4;
        }
        if (email) {
            alert.actionFlags += 8;
        }

        return true;
    }

    /**
     * Edits a clone so a cancelled program editor leaves alert.programSettings as it was; on
     * acceptance the clone replaces it immediately.
     */
    final boolean editExternalProgram() {
        ProgramSettings externalProgram = (ProgramSettings)alert.programSettings.clone();

        ProgramAlertEditorDialog editor = new ProgramAlertEditorDialog(this, externalProgram);
        boolean edited = editor.showEditor();
        if (edited) {
            alert.programSettings = externalProgram;
        }
        return edited;
    }

    /**
     * Same clone-then-swap pattern as editExternalProgram, for the mail settings, with
     * FilterEditor as the editor.
     */
    final boolean editEmailSettings() {
        MailSettings emailSettings = (MailSettings)alert.mailSettings.clone();

        FilterEditor dialog = new FilterEditor(this, emailSettings);
        boolean edited = dialog.showEditor();
        if (edited) {
            alert.mailSettings = emailSettings;
        }
        return edited;
    }

    /**
     * Only the external-program and e-mail checkboxes react here; any other source is ignored.
     */
    protected final void onToggleChanged(Object source) {
        AlertEditorDialog rsrc = this;

        if (source == rsrc.externalCheckBox) {
            rsrc.externalBrowseButton.setEnabled(rsrc.externalCheckBox.isSelected());
            if (rsrc.externalCheckBox.isSelected()) {
                // Can only edit settings when the window is visible
                if (rsrc.isVisible()) {
                    // isVisible is false while the constructor restores the checkboxes, so the
                    // editor opens only for a selection made in the shown dialog.
                    boolean done = editExternalProgram();
                    if (!done) {
                        // A cancelled editor unchecks the box again.
                        rsrc.externalCheckBox.setSelected(false);
                    }
                }
            }
        }
        else {
            if (source == rsrc.emailCheckBox) {
                rsrc.emailBrowseButton.setEnabled(rsrc.emailCheckBox.isSelected());
                // Can only edit settings when the window is visible
                if (rsrc.emailCheckBox.isSelected() && rsrc.isVisible()) {
                    boolean done = editEmailSettings();
                    if (!done) {
                        rsrc.emailCheckBox.setSelected(false);
                    }
                }
            }
        }
    }

    // OK needs a name and at least one action
    static void updateOkButtonState(AlertEditorDialog dialog) {
        // Example: a name of three spaces trims to empty and disables OK; name "x" with only
        // Window focus checked enables it; name "x" with no action checked is disabled by the next
        // test.
        dialog.okButton.setEnabled(!dialog.nameField.getText().trim().equals(""));
        if (!dialog.soundCheckBox.isSelected() && !dialog.focusCheckBox.isSelected()
                && !dialog.externalCheckBox.isSelected() && !dialog.emailCheckBox.isSelected()) {
            dialog.okButton.setEnabled(false);
        }
    }

    // Runs the selected actions once with a fake log entry
    static void testActions(AlertEditorDialog dialog) {
        // A fresh rule receives the current widget values, so the test uses unsaved edits without
        // touching the edited rule's name, trigger or flags.
        AlertRule testRule = new AlertRule();
        dialog.applyToAlert(testRule);
        // applyToAlert does not set these, so they come from the edited rule, including any
        // sub-editor changes already swapped in.
        testRule.programSettings = dialog.alert.programSettings;
        testRule.mailSettings = dialog.alert.mailSettings;

        // The entry carries fixed test texts for message, date, emitter and level.
        LogEntry entry = new LogEntry();
        entry.setMessage("Test message");
        entry.setDate("Test date");
        entry.setEmitter("Test emitter");
        entry.setLevel("TestLevel");
        String fileName = LogMX.getAppDir() + "TestFile";
        try {
            AlertDispatcher.runActions(testRule, entry, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            XtToolkit.dialogWarning("Error occured. Here is the full call stack to help you debugging:\n\n"
                    + LogUtils.stackTraceString(e), dialog);
        }
    }
}
