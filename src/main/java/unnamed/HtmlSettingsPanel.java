/*
 * Export dialog panel for HTML output, with a file field and browse button, a date format field
 * and default button, and two checkboxes. Typing in either text field triggers one shared runnable
 * through a document listener, and isInputValid needs both fields non-blank. loadSettings fills
 * the date format and boxes from the shared AppConfig export settings, and saveSettings writes
 * them into a given object. The colours box is stored as escapeValues and the wrap box as
 * includeFooter. The file path is kept apart: setDefaultFileName derives it from the current tab,
 * and getFilePath reads it back.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import com.tortaria.logmx.AppConfig;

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

public final class HtmlSettingsPanel extends ExportSettingsBase
{
   HtmlSettingsPanel(ExportDialog d)
   {
      super(d);
      JPanel panel = new JPanel(new BorderLayout(0, 0));
      this.add(panel, BorderLayout.NORTH);

      // Controls
      DocumentListener listener = UiUtils.createDocumentListener(new HtmlExportOkButtonRunnable(this));
      // Both fields share one listener, so an edit in either calls the same runnable.
      fileField = new JTextField();
      fileField.getDocument().addDocumentListener(listener);
      dateFormatField = new JTextField();
      dateFormatField.getDocument().addDocumentListener(listener);
      JButton defaultButton = new JButton("Default", UiUtils.defaultIcon);
      defaultButton.addActionListener(new DateFormatListener(this));
      JButton clearlink = new JButton("Browse...", UiUtils.browseIcon);
      clearlink.addActionListener(new ClearListener(this));
      JPanel mainPanel = new JPanel();
      panel.add(mainPanel, BorderLayout.CENTER);

      // One constraints object gives 2-pixel insets and horizontal fill, and is reused later for
      // the checkbox row.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(2, 2, 2, 2);
      gbc.fill = GridBagConstraints.HORIZONTAL;

      JLabel labelOne = new JLabel("HTML file to write: ", SwingConstants.RIGHT);
      JLabel labelTwo = new JLabel(" Date format: ", SwingConstants.RIGHT);
      // The help label and the date caption share a right-aligned flow panel, so together they
      // fill one cell of the grid's first column.
      JLabel timestamp = createDateFormatHelpLabel();
      JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      controlPanel.add(timestamp);
      controlPanel.add(labelTwo);

      // OK, controls are set, do layout now
      XtToolkit.addComponentsToGridBag(mainPanel, new Component[][]
         {
            {labelOne, fileField, clearlink},
            {controlPanel, dateFormatField, defaultButton}
         }, 1, gbc);

      JPanel custom = new JPanel();
      panel.add(custom, BorderLayout.SOUTH);
      wrapBox.setToolTipText("If log entry emitter is too long, wrap it in several lines, even if it doesn't contain white-space");
      colorsBox.setHorizontalAlignment(SwingConstants.CENTER);
      wrapBox.setHorizontalAlignment(SwingConstants.CENTER);
      XtToolkit.addComponentsToOneRowGridBag(custom, new Component[]{colorsBox, wrapBox}, -1, gbc);
   }
   
   // return Format
   @Override
   final ExportFormat getFormat() { return ExportFormat.HTML; }
   
   // are we okay? (true only if filled)
   @Override
   final boolean isInputValid()
   {
      // Trimming makes a field holding only spaces count as empty; the date pattern itself is not
      // checked here.
      if (fileField.getText().trim().equals(""))
         return false;
      if (dateFormatField.getText().trim().equals(""))
         return false;
      return true;
   }
   
   // load settings from the configuration
   final void loadSettings()
   {
      // The file field is not loaded from the configuration; setDefaultFileName fills it instead.
      ExportSettings s = AppConfig.exportSettings;
      dateFormatField.setText(s.dateTimeFormat);
      colorsBox.setSelected(s.escapeValues);
      wrapBox.setSelected(s.includeFooter);
   }
   
   // copy settings into the given object
   final void saveSettings(ExportSettings s)
   {
      // Values are stored as typed, without trimming.
      s.dateTimeFormat = dateFormatField.getText();
      s.escapeValues = colorsBox.isSelected();
      s.includeFooter = wrapBox.isSelected();
   }
   
   // sets the default file name for the dialog
   final void setDefaultFileName()
   {
      // The output path is the current tab's file name passed through the base class's
      // replaceExtension with html.
      String inputPath = MainFrame.getInstance().getCurrentTab().fileName;
      String outputPath = replaceExtension(inputPath, "html");
      fileField.setText(outputPath);
   }
   
   // get file to write
   final String getFilePath() { return fileField.getText(); }
   
   // lets the user pick the HTML file to write
   static void browse(HtmlSettingsPanel panel)
   {
      // A null result from the chooser leaves the file field unchanged.
      String path = panel.chooseFile("html", new HtmlFileFilter(panel));
      if (path != null)
         panel.fileField.setText(path);
   }
   
   /**
    * These fields are package-private, so the static browse method and listeners in the package
    * can reach them.
    */
   JTextField fileField = null;
   JTextField dateFormatField = null;
   private JCheckBox colorsBox = new JCheckBox("Use LogMX log level colors");
   private JCheckBox wrapBox = new JCheckBox("Force Emitter word-wrap");
}
