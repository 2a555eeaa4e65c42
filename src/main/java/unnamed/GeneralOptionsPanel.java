/*
 * Builds the general page of the options dialog: check boxes for change detection, auto-refresh,
 * exit confirmation and update checks, a default-directory field with a browse button, a
 * drop-action combo and two action buttons. The controls are created as fields, but layout and
 * listeners are set up only in buildPanel. Editing the directory field runs a validation task on
 * this panel, and validateDefaultDir colors the field by whether its text names a directory. The
 * getters hand out the controls themselves, not their values.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Options dialog controls
 */

public final class GeneralOptionsPanel extends ConfigPanel
{
  public GeneralOptionsPanel(OptionsDialog owner)
  {
    super(owner);
  }

  public final void buildPanel()
  {
    // Created before the layout code because the directory row adds it and the final sizing line
    // reads its height.
    this.browseButton = new FixedHeightButton(this, "Browse...", UiUtils.browseIcon);
    this.browseButton.addActionListener(new DirectoryChooserListener(this));
    // Wraps a DefaultDirValidationTask built on this panel in a document listener on the field's
    // text.
    this.defaultDirField.getDocument().addDocumentListener(UiUtils.createDocumentListener(new DefaultDirValidationTask(this)));
    this.setLayout(new BorderLayout());

    JPanel inner1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 20));
    {
      // Six rows, one per line: the exit pair, change detection, auto-refresh, update check, the
      // directory row and the drop-action row; another line needs a larger row count.
      JPanel inner2 = new JPanel(new GridLayout(6, 1, 2, 4));
      {
        inner1.add(inner2);
        // Puts the two exit-related boxes on one row; the variable is reused for the later rows.
        JPanel inner3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        {
          inner3.add(this.confirmExitCheckBox);
          inner3.add(this.singleFileCheckBox);
        }

        inner2.add(inner3);
        inner2.add(this.detectChangesCheckBox);
        inner2.add(this.autoRefreshCheckBox);
        inner2.add(this.checkUpdateCheckBox);
        inner3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
        {
          JLabel defaultDirLabel = new JLabel("Default Open directory: ");
          defaultDirLabel.setBorder(new EmptyBorder(0, 0, 0, 4));
          inner3.add(defaultDirLabel);
          inner3.add(this.defaultDirField);
          inner3.add(this.browseButton);
        }

        inner2.add(inner3);
        inner3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
        {
          JLabel dropActionLabel = new JLabel("When dropping an external file onto another file: ");
          dropActionLabel.setBorder(new EmptyBorder(0, 0, 0, 4));
          inner3.add(dropActionLabel);
          inner3.add(this.dropActionComboBox);
        }

        inner2.add(inner3);
      }
    }

    // Left-aligned action buttons go to the bottom (SOUTH), the option rows to the top (NORTH).
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 10));
    buttonPanel.add(this.flushRecentButton);
    buttonPanel.add(this.explorerIntegrationButton);
    this.add(inner1, BorderLayout.NORTH);
    this.add(buttonPanel, BorderLayout.SOUTH);
    // Clickable only when LogUtils reports a Windows system.
    this.explorerIntegrationButton.setEnabled(LogUtils.isWindowsOs());
    this.flushRecentButton.addActionListener(new ActionTrigger(this));
    this.explorerIntegrationButton.addActionListener(new OpenParserEditorListener(this));
    this.confirmExitCheckBox.addChangeListener(new EnableOnSelectListener(this));
    // Selecting then deselecting fires the change listener twice, leaving the box unchecked after
    // the listener has reacted to the unchecked state.
    this.confirmExitCheckBox.setSelected(true);
    this.confirmExitCheckBox.setSelected(false);
    // Width 100, height taken from the browse button so the field and button line up.
    this.defaultDirField.setPreferredSize(new Dimension(100, this.browseButton.getPreferredSize().height));
  }

  public final JCheckBox getDetectChangesCheckBox()
  {
    return this.detectChangesCheckBox;
  }

  public final JCheckBox getConfirmExitCheckBox()
  {
    return this.confirmExitCheckBox;
  }

  public final JCheckBox getSingleFileCheckBox()
  {
    return this.singleFileCheckBox;
  }

  public final JCheckBox getCheckUpdateCheckBox()
  {
    return this.checkUpdateCheckBox;
  }

  public final JTextField getDefaultDirField()
  {
    return this.defaultDirField;
  }

  public final JComboBox getDropActionComboBox()
  {
    return this.dropActionComboBox;
  }

  public final JCheckBox getAutoRefreshCheckBox()
  {
    return this.autoRefreshCheckBox;
  }

  // Highlights the default directory field when its text does not name an existing directory
  static void validateDefaultDir(GeneralOptionsPanel panel)
  {
    boolean valid = true;
    // Blank or whitespace-only text counts as valid, so "   " keeps a white background.
    String path = panel.defaultDirField.getText().trim();
    if (!path.equals(""))
    {
      // Tests the untrimmed text, so " /tmp" with a leading space is checked as written, not as
      // /tmp.
      File dir = new File(panel.defaultDirField.getText());
      valid = dir.exists() && dir.isDirectory();
    }

    // White when valid, else the light red invalidDirColor, for example when the path names a file
    // rather than a directory.
    panel.defaultDirField.setBackground(valid ? Color.WHITE : invalidDirColor);
  }

  // Clears the recent files list and refreshes the menu showing it
  static void flushRecentFiles(GeneralOptionsPanel panel)
  {
    // Clears the shared recent-files list first, then asks the main frame's file menu to rebuild
    // from it.
    com.tortaria.logmx.AppConfig.getRecentFiles().clear();
    panel.config.getMainFrame().getFileMenu().refreshRecentFiles();
  }

  private JCheckBox detectChangesCheckBox = new JCheckBox("Enable file change detection");
  private JCheckBox autoRefreshCheckBox = new JCheckBox("Always use Auto-refresh when possible");
  JCheckBox confirmExitCheckBox = new JCheckBox("Confirm exit");
  JCheckBox singleFileCheckBox = new JCheckBox("Only if more than one file is opened");
  private JCheckBox checkUpdateCheckBox = new JCheckBox("Automatically check for new version every week");
  private JButton flushRecentButton = new JButton("Flush recent files list", new ImageIcon(XtToolkit.getPicsFile("btn_clean.png")));
  private JButton explorerIntegrationButton = new JButton("Windows Explorer integration...", new ImageIcon(XtToolkit.getPicsFile("btn_windows.png")));
  private JButton browseButton = null;
  /**
   * Choice order sets the selected index: 0 ask, 1 new tab, 2 merge.
   */
  private JComboBox dropActionComboBox = new JComboBox(new String[] {"Ask me what to do", "Open file in new tab", "Merge file with current file"});
  JTextField defaultDirField = new JTextField(20);
  /**
   * Static, so one color instance serves every panel.
   */
  static final Color invalidDirColor = new Color(255, 200, 200);
}
