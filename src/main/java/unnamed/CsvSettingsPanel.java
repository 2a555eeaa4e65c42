/*
 * Lays out the CSV export form: a file path, a field delimiter and a date format, each a text
 * field with a helper button, above four option checkboxes. All three text fields share one
 * document listener that runs an UpdateTask on any edit. isInputValid reports whether all three
 * are non-blank. loadSettings fills the delimiter, date format and checkboxes from
 * AppConfig.exportSettings, and saveSettings writes them into a given ExportSettings. The file
 * path is never part of either; it is set by setDefaultFilePath, chooseCsvFile or typing.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentListener;

public final class CsvSettingsPanel extends ExportSettingsBase
{
  JTextField delimiterField = null;
  JTextField filePathField = null;
  JTextField dateFormatField = null;
  
  private JCheckBox writeHeaderBox = new JCheckBox("Write fields header");
  private JCheckBox appendToFileBox = new JCheckBox("Append to file");
  private JCheckBox removeSeparatorBox = new JCheckBox("Remove separator from fields");
  private JCheckBox removeNewLinesBox = new JCheckBox("Remove new lines from fields");
  
  CsvSettingsPanel(ExportDialog owner)
  {
    super(owner);
    JPanel downPanel = null;
    
    JPanel centerPanel = new JPanel(new BorderLayout(0, 0));
    add(centerPanel, BorderLayout.NORTH);
    
    // One listener instance is attached to all three documents, so an edit in any field triggers
    // the same UpdateTask.
    DocumentListener docListener = UiUtils.createDocumentListener(new UpdateTask(this));
    
    filePathField = new JTextField();
    filePathField.getDocument().addDocumentListener(docListener);
    
    delimiterField = new JTextField();
    delimiterField.getDocument().addDocumentListener(docListener);
    
    dateFormatField = new JTextField();
    dateFormatField.getDocument().addDocumentListener(docListener);

    JButton setDateButton = new JButton("Default", UiUtils.defaultIcon);
    setDateButton.addActionListener(new DateFormatActionListener(this));

    JButton setSemicolonButton = new JButton("Default", UiUtils.defaultIcon);
    setSemicolonButton.addActionListener(new SetSemicolonListener(this));
    
    JButton filePathButton = new JButton("Browse...", UiUtils.browseIcon);
    filePathButton.addActionListener(new DelegatingActionListener(this));
    
    JPanel westPanel = new JPanel();
    centerPanel.add(westPanel, BorderLayout.CENTER);
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    JLabel filePathLabel = new JLabel("CSV file to write: ", JLabel.RIGHT);
    JLabel delimiterLabel = new JLabel("Field delimiter: ", JLabel.RIGHT);
    JLabel dateFormatLabel = new JLabel(" Date format: ", JLabel.RIGHT);
    JLabel docButton = createDateFormatHelpLabel();
    
    // The help label and the date format label share one right-aligned cell, so together they fill
    // the label column of the third row.
    JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    labelPanel.add(docButton);
    labelPanel.add(dateFormatLabel);
    
    // Each inner array is one grid row, giving three rows of label, field and button.
    XtToolkit.addComponentsToGridBag(westPanel, new Component[][]{
        {filePathLabel, filePathField, filePathButton},
        {delimiterLabel, delimiterField, setSemicolonButton},
        {labelPanel, dateFormatField, setDateButton}}, 1, gbc);
    
    downPanel = new JPanel();
    centerPanel.add(downPanel, BorderLayout.SOUTH);
    
    writeHeaderBox.setToolTipText("Writes a single line at the beginning of file that list fields name");
    appendToFileBox.setToolTipText("If not checked, file will be flushed before export");
    removeSeparatorBox.setToolTipText("Remove the current field delimiter from exported text to avoid CSV format issues");
    removeNewLinesBox.setToolTipText("Remove new line characters from exported text to avoid CSV format issues");
    
    writeHeaderBox.setHorizontalAlignment(SwingConstants.CENTER);
    appendToFileBox.setHorizontalAlignment(SwingConstants.CENTER);
    removeSeparatorBox.setHorizontalAlignment(SwingConstants.CENTER);
    removeNewLinesBox.setHorizontalAlignment(SwingConstants.CENTER);
    
    XtToolkit.addComponentsToGridBag(downPanel, new Component[][]{
        {writeHeaderBox, appendToFileBox},
        {removeSeparatorBox, removeNewLinesBox}}, -1, gbc);
  }

  @Override
  final ExportFormat getFormat()
  {
    return ExportFormat.CSV;
  }
  
  @Override
  final boolean isInputValid()
  {
    // Values are trimmed before the check, so a field holding only spaces counts as empty; e.g. a
    // delimiter of " " makes the input invalid.
    if (this.delimiterField.getText().trim().equals(""))
    {
      return false;
    }
    
    if (this.filePathField.getText().trim().equals(""))
    {
      return false;
    }
    
    if (this.dateFormatField.getText().trim().equals(""))
    {
      return false;
    }
    
    return true;
  }

  /**
   * Only the delimiter, date format and checkboxes are loaded; the file path field keeps whatever
   * text it already holds.
   */
  final void loadSettings()
  {
    ExportSettings settings = AppConfig.exportSettings;
    
    this.delimiterField.setText(settings.separator);
    this.dateFormatField.setText(settings.dateFormat);
    
    // The checkbox-to-setting pairs here match those in saveSettings, so saving and then reloading
    // gives each box back its own value.
    this.writeHeaderBox.setSelected(settings.quoteValues);
    this.appendToFileBox.setSelected(settings.includeHeader);
    this.removeSeparatorBox.setSelected(settings.fullPath);
    this.removeNewLinesBox.setSelected(settings.trimValues);
  }

  final void saveSettings(ExportSettings settings)
  {
    // Text is stored untrimmed, so spaces around the delimiter are kept even though isInputValid
    // checked the trimmed value.
    settings.separator = delimiterField.getText();
    settings.dateFormat = dateFormatField.getText();
    
    settings.quoteValues = writeHeaderBox.isSelected();
    settings.includeHeader = appendToFileBox.isSelected();
    settings.fullPath = removeSeparatorBox.isSelected();
    settings.trimValues = removeNewLinesBox.isSelected();
  }

  final void setDefaultFilePath()
  {
    // Derives the default target from the current tab's file name, swapping its extension for csv
    // through replaceExtension.
    String fileName = MainFrame.getInstance().getCurrentTab().fileName;
    
    this.filePathField.setText(replaceExtension(fileName, "csv"));
  }
  
  final String getFilePath()
  {
    return this.filePathField.getText();
  }

  /**
   * When chooseFile returns null, the path field keeps its current text.
   */
  static void chooseCsvFile(CsvSettingsPanel panel)
  {
    String path = panel.chooseFile("csv", new CsvFileFilter(panel));
    
    if (path != null)
    {
      panel.filePathField.setText(path);
    }
  }
}
