/*
 * Edits the program, parameters and execution directory of a ProgramSettings in a modal dialog.
 * showEditor copies the three values into text fields, marks the edit as cancelled and shows the
 * window; because the dialog is modal, setVisible returns only after it is disposed.
 * closeDialog(false) writes the fields back into the same ProgramSettings before disposing, so the
 * caller sees changes only when showEditor returns true. Listeners and actions built in the
 * constructor receive this dialog, and updateOkButton keeps OK enabled only while a program is
 * entered.
 */
package unnamed;

import com.tortaria.logmx.business.ProgramSettings;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class ProgramAlertEditorDialog extends JDialog {

    JButton okButton = new JButton("OK");
    JTextField programField = new JTextField();
    private JTextField parametersField = new JTextField();
    JTextField directoryField = new JTextField();

    /**
     * Read by showEditor after the dialog closes; closeDialog stores its argument here.
     */
    private boolean cancelled = false;
    /**
     * Held by reference, so closeDialog(false) writes into the caller's own object.
     */
    private ProgramSettings alert = null;

    public ProgramAlertEditorDialog(JDialog owner, ProgramSettings alert) {

        // The true flag makes the dialog modal, which is what lets showEditor wait on setVisible.
        super(owner, "Program alert editor", true);

        this.alert = alert;


        this.programField.getDocument().addDocumentListener(
                UiUtils.createDocumentListener(
                new OkButtonUpdater(this)));

        // browse buttons
        JButton browseButton = new JButton("Browse...",
                UiUtils.browseIcon);
        browseButton.addActionListener(
                new ProgramBrowseTrigger(this));

        JButton browseButton2 = new JButton("Browse...",
                UiUtils.browseIcon);
        browseButton2.addActionListener(
                new ResetActionListener(this));

        // Two small italic hint rows beside the parameters field list the %e and %f placeholders.
        JPanel parameterButtonsPanel = new JPanel(new GridLayout(2, 1, 0, 0));
        Font smallerFont = browseButton2.getFont().deriveFont(Font.ITALIC, 10.0f);
        JLabel letterELabel = new JLabel("%e = log entry");
        letterELabel.setFont(smallerFont);
        letterELabel.setForeground(Color.DARK_GRAY);
        JLabel letterFLabel = new JLabel("%f = log file");
        letterFLabel.setFont(smallerFont);
        letterFLabel.setForeground(Color.DARK_GRAY);
        parameterButtonsPanel.add(letterELabel);
        parameterButtonsPanel.add(letterFLabel);

        JLabel pgmLabel = new JLabel("Program: ",
                JLabel.RIGHT);
        JLabel parameterLabel = new JLabel("Parameters: ",
                JLabel.RIGHT);
        JLabel lblDirectory = new JLabel("Execution directory: ",
                JLabel.RIGHT);
        JPanel centerPanel = new JPanel();
        centerPanel.setBorder(new EmptyBorder(4, 4, 4, 4));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weighty = 100.0;
        // Lays out three rows of label, text field and extra component, sharing the insets and
        // horizontal fill set above.
        XtToolkit.addComponentsToGridBag(
                centerPanel,
                new Component[][]{
                    {pgmLabel, programField, browseButton},
                    {parameterLabel, this.parametersField, parameterButtonsPanel},
                    {lblDirectory, directoryField, browseButton2}
                },
                1, constraints);

        // ok/cancel buttons
        this.okButton.setEnabled(false);
        this.okButton.addActionListener(
                new HideListener(this));
        // The same action serves the Cancel button and the root pane's cancel binding below.
        AbstractAction cancelAction
                = new RefreshAction(this, "Cancel");
        JButton cancelButton = new JButton(cancelAction);
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonsPanel.add(this.okButton);
        buttonsPanel.add(cancelButton);

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(centerPanel, BorderLayout.CENTER);
        this.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

        this.okButton.setDefaultCapable(true);
        this.getRootPane().setDefaultButton(this.okButton);
        XtToolkit.setRootPaneCancelAction(this.getRootPane(),
                cancelAction);
        this.setSize(550, 170);
        XtToolkit.centerWindow(this, owner);
    }

    public boolean showEditor() {
        // Initialize dialog before displaying it
        this.programField.setText(this.alert.first);
        this.parametersField.setText(this.alert.second);
        this.directoryField.setText(this.alert.third);

        // Preset before showing, so the result is false unless closeDialog(false) runs while the
        // dialog is open.
        this.cancelled = true;
        // Blocks here until the modal dialog is disposed.
        this.setVisible(true);

        // Build new alerts only if "OK" button was pressed
        if (this.cancelled == false) {
            return true;
        } else {
            return false;
        }
    }

    protected void closeDialog(boolean cancel) {
        this.cancelled = cancel;

        // Process properties if "ok" is really pressed
        if (cancel == false) {
            // Program and directory are trimmed, but parameters are stored exactly as typed, so
            // their leading or trailing spaces are kept.
            this.alert.first = this.programField.getText().trim();
            this.alert.second = this.parametersField.getText();
            this.alert.third = this.directoryField.getText().trim();
        }

        // Disposing ends the modal wait and lets showEditor return.
        this.dispose();
    }

    /**
     * Enables the OK button only when a program is specified
     */
    void updateOkButton() {
        // Whitespace-only text counts as empty, so a program of three spaces keeps OK disabled.
        this.okButton.setEnabled(!this.programField.getText().trim().equals(""));
    }

    /**
     * Uses the program's parent directory as execution directory if none is set
     */
    void fillDefaultDirectory() {
        String program;

        if (this.directoryField.getText().trim().equals("")
                && !(program = this.programField.getText().trim()).equals("")) {
            this.directoryField.setText(new File(program).getParent());
        }
    }

    void browseProgram() {
        // Starts in the directory EntryNavigator reports; cancelling leaves the program field as
        // it was.
        JFileChooser chooser = new JFileChooser(EntryNavigator.getCurrentFileDirectory(true));
        chooser.setDialogTitle("Choose a program to execute...");
        chooser.setAcceptAllFileFilterUsed(true);

        if (chooser.showDialog(this, "OK") == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            this.programField.setText(selectedFile.getAbsolutePath());
        }
    }

    void browseDirectory() {
        JFileChooser chooser = new JFileChooser(EntryNavigator.getCurrentFileDirectory(true));
        chooser.setDialogTitle("Choose a directory where to run program...");
        // Only directories can be chosen, and the chosen directory's absolute path replaces the
        // field's text.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        if (chooser.showDialog(this, "OK") == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            this.directoryField.setText(selectedFile.getAbsolutePath());
        }
    }
}
