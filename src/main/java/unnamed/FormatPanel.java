/*
 * Export settings panel for the XML format, holding a target file path and a date format pattern.
 * Any edit in either field runs a ReopenTask through one shared document listener, and the Default
 * and Browse buttons fill the fields through their listeners. isInputValid accepts the input only
 * when both fields hold non-blank text. loadSettings and saveSettings move only the date format to
 * and from the export settings, while loadDefaults suggests the file name from the current tab.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentListener;

public final class FormatPanel
      extends ExportSettingsBase
{
   FormatPanel(ExportDialog frame)
   {
      super(frame);
      
      JPanel panel;
      
      add(panel = new JPanel(new BorderLayout(0, 0)), BorderLayout.NORTH);
      
      // One listener instance is shared by both fields, so a text change in either field runs the
      // same ReopenTask.
      DocumentListener documentListener = UiUtils.createDocumentListener(new ReopenTask(this));
      fileField = new JTextField();
      fileField.getDocument().addDocumentListener(documentListener);
      
      dateFormatField = new JTextField();
      dateFormatField.getDocument().addDocumentListener(documentListener);
      
      // Default fills the date format field and Browse fills the file field, each through its own
      // listener holding this panel.
      JButton defaultButton = new JButton("Default", UiUtils.defaultIcon);
      defaultButton.addActionListener(new XmlDefaultDateFormatListener(this));
      
      JButton browseButton = new JButton("Browse...", UiUtils.browseIcon);
      browseButton.addActionListener(new XmlExportBrowseActionListener(this));
      
      JPanel fieldsPanel = new JPanel();
      panel.add(fieldsPanel, BorderLayout.CENTER);
      
      GridBagConstraints gc = new GridBagConstraints();
      gc.insets = new Insets(2, 2, 2, 2);
      gc.fill = GridBagConstraints.HORIZONTAL;
      
      JLabel fileLabel = new JLabel("XML file to write: ", SwingConstants.RIGHT);
      JLabel dateFormatLabel = new JLabel(" Date format: ", SwingConstants.RIGHT);
      JLabel dateFormatHelpLabel = createDateFormatHelpLabel();
      JPanel dateFormatLabelsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      dateFormatLabelsPanel.add(dateFormatHelpLabel);
      dateFormatLabelsPanel.add(dateFormatLabel);
      // Lays out a two-row grid of label, field and button; the date format row's label cell is a
      // right-aligned panel holding the help label and its caption.
      XtToolkit.addComponentsToGridBag(fieldsPanel, new Component[][]
      {
         {fileLabel, fileField, browseButton},
         {dateFormatLabelsPanel, dateFormatField, defaultButton}
      }, 
      1, gc);
   }
   
   @Override
   final ExportFormat getFormat()
   {
      return ExportFormat.XML;
   }
   
   @Override
   final boolean isInputValid()
   {
      // Whitespace-only text counts as empty, so a file of "  " fails, and a filled file with a
      // date format of "" also fails.
      if (!fileField.getText().trim().equals(""))
      {
         return !dateFormatField.getText().trim().equals("");
      }
      else
      {
         return false;
      }
   }
   
   /**
    * Only the time format is restored from the application config; the file field is filled by
    * loadDefaults instead.
    */
   final void loadSettings()
   {
      ExportSettings settings = AppConfig.exportSettings;
      
      dateFormatField.setText(settings.timeFormat);
   }
   
   /**
    * Writes only the date format into the given settings; the file name is read separately through
    * getFileName.
    */
   final void saveSettings(ExportSettings settings)
   {
      settings.timeFormat = dateFormatField.getText();
   }
   
   /**
    * Suggests an output path built from the current tab's file name and the xml extension through
    * replaceExtension.
    */
   final void loadDefaults()
   {
      String defaultFile = MainFrame.getInstance().getCurrentTab().fileName;
      
      fileField.setText(replaceExtension(defaultFile, "xml"));
   }
   
   final String getFileName()
   {
      return fileField.getText();
   }

   /**
    * Opens the chooser with an XML file filter and copies the chosen path into the file field.
    */
   static void browseFile(FormatPanel panel)
   {
      String file;

      // A null result from chooseFile leaves the file field unchanged.
      if ((file = panel.chooseFile("xml", new XmlFileFilter(panel))) != null)
         panel.fileField.setText(file);
   }
   
   JTextField  fileField = null;
   JTextField  dateFormatField = null;
}
