/*
 * Modal dialog that edits correlation settings: the largest time gap in ms between entries, the
 * largest group size, and, for merged files, one time shift per source. The constructor fills the
 * first two fields from AppConfig.correlationSettings and builds one shift field per merged
 * source. showAndGetSettings shows the dialog and blocks until it closes. If setConfirmed(true)
 * was called, it builds a new CorrelationSettings from the fields, stores it in AppConfig and
 * returns it; otherwise it returns null.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.CorrelationSettings;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class FileLoader extends JDialog {
   private JButton okButton            = null;
   /**
    * Only setConfirmed changes this flag. If the dialog closes any other way, the flag stays false
    * and showAndGetSettings returns null.
    */
   private boolean           confirmed     = false;
   NumericTextField          maxTimeField  = null;
   NumericTextField          maxGroupSizeField = null;
   /**
    * Holds one field per merged source, in getSources() order. It stays null for files that are
    * not merged.
    */
   private NumericTextField[] timeShiftFields = null;

   public FileLoader(FileContext context) {
      super(MainFrame.getInstance(), "Correlate", true);
      // Only a file-merge context gets per-source shift fields, and its fileManager must then be a
      // MergedFilesManager or the cast below fails.
      boolean mergeFlag = context.getType() == ResultType.TYPE_FILE_MERGE;
      final CorrelationSettings correlationSettings = AppConfig.correlationSettings;
      // The stored offset is cast to int for display, and on confirm the field value is written
      // back to offset.
      this.maxTimeField = new NumericTextField(
            (int) correlationSettings.offset, 6, false, true, false, true,
            false, null);
      this.maxTimeField
            .addFocusListener(new SelectAllOnFocusListener(this));
      this.maxGroupSizeField = new NumericTextField(correlationSettings.index, 6,
            false, true, false, true, false, null);
      this.maxGroupSizeField.addFocusListener(new GroupSizeSelectAllOnFocusListener(this));
      JPanel panel;
      (panel = new JPanel(new GridBagLayout())).setBorder(new TitledBorder(
            "Correlation settings"));
      // Two rows: labels sit right-aligned in column 0, and the fields sit left-aligned in column
      // 1, which takes the spare width.
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.gridy = 0;
      constraints.gridx = 0;
      constraints.insets = new Insets(2, 2, 2, 2);
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.weightx = 0;
      panel
            .add(new JLabel("Maximum time allowed between entries (in ms): ",
                  SwingConstants.RIGHT), constraints);
      constraints.gridy = 1;
      panel.add(new JLabel("Maximum group size (0 for no limit): ",
            SwingConstants.RIGHT), constraints);
      constraints.gridx = 1;
      constraints.weightx = 0.5;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridy = 0;
      panel.add(this.maxTimeField, constraints);
      constraints.gridy = 1;
      panel.add(this.maxGroupSizeField, constraints);
      final JPanel panel1;
      (panel1 = new JPanel(new BorderLayout(0, 0)))
            .setBorder(new CompoundBorder(new TitledBorder("Time shift"),
                  new EmptyBorder(0, 0, 6, 0)));
      if (mergeFlag) {
         JLabel label;
         (label = new JLabel(
               "Use positive or negative time shift (in ms) to add to file entries",
               UiUtils.infoIcon, SwingConstants.LEFT))
               .setFont(label.getFont().deriveFont(
                     (float) (label.getFont().getSize() - 1)));
         label.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
         JPanel panel2 = new JPanel(new GridBagLayout());
         panel1.add(panel2, BorderLayout.CENTER);
         panel1.add(label, BorderLayout.SOUTH);
         // Fresh constraints for the per-source grid, which has one row per source.
         constraints = new GridBagConstraints();
         MergedFilesManager mergedFiles;
         List list = (mergedFiles = (MergedFilesManager) context
               .fileManager).getSources();
         this.timeShiftFields = new NumericTextField[list.size()];
         int i1 = 0;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.weighty = 0.5;
         constraints.weightx = 0.5;
         constraints.insets = new Insets(2, 4, 2, 2);
         constraints.fill = GridBagConstraints.NONE;
         Iterator iterator = list.iterator();
         while (iterator.hasNext()) {
            LogSourceConfig config = (LogSourceConfig) iterator.next();
            constraints.gridy = i1;
            constraints.gridx = 0;
            constraints.anchor = GridBagConstraints.EAST;
            constraints.weightx = 0;
            // The row label is the source name passed through LogUtils.abbreviateMiddle with a
            // limit of 100.
            panel2.add(
                  new JLabel(LogUtils
                        .abbreviateMiddle(config.getName(), 100),
                        SwingConstants.RIGHT), constraints);
            constraints.gridx = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.weightx = 0.5;
            // Each shift field starts at 0, whatever values were used before.
            NumericTextField field = new NumericTextField(0, 6, true, true, false,
                  true, false, null);
            this.timeShiftFields[i1] = field;
            field.addFocusListener(new TimeShiftSelectAllOnFocus(this, field));
            panel2.add(field, constraints);
            i1++;
         }
      } else {
          JLabel label;
          (label = new JLabel("(no time shift for non-merged files)",
                 SwingConstants.CENTER)).setFont(label.getFont().deriveFont(Font.ITALIC));
          // The label is tinted one shade darker than the panel background.
          label.setForeground(panel1.getBackground().darker());
          panel1.add(label, BorderLayout.CENTER);
      }

      final JPanel panel2;
      (panel2 = new JPanel ( new BorderLayout (6, 6))).add ( panel, BorderLayout.NORTH);
      panel2.add(panel1, BorderLayout.CENTER);
      panel2.setBorder(new EmptyBorder(6, 6, 6, 6));
      this.okButton = new JButton("OK");
      this.okButton.addActionListener(new CorrelationOkActionListener(this));
      final CancelAction action = new CancelAction(this,
            "Cancel");
      final JButton button = new JButton(action);
      final JPanel panel3;
      (panel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 6))).add(this.okButton);
      panel3.add(button);
      this.getContentPane().setLayout(new BorderLayout(2, 2));
      this.getContentPane().add(panel2, BorderLayout.CENTER);
      this.getContentPane().add(panel3, BorderLayout.SOUTH);
      this.okButton.setDefaultCapable(true);
      // OK is the root pane's default button, so Enter triggers it, and the Cancel action is also
      // bound as the root pane's cancel action.
      this.getRootPane().setDefaultButton(this.okButton);
      XtToolkit.setRootPaneCancelAction(this.getRootPane(), (AbstractAction) action);
      this.maxTimeField.requestFocus();
      // The dialog is packed before centring, so centring on the main frame uses its final size.
      this.pack();
      XtToolkit.centerWindow(this, MainFrame.getInstance());
   }

   public final CorrelationSettings showAndGetSettings() {
      // This call blocks because the dialog is modal, until the dialog is hidden or disposed.
      super.setVisible(true);
      if (!this.confirmed)
         return null;
      final CorrelationSettings settings = new CorrelationSettings();
      settings.offset = this.maxTimeField.getValue();
      settings.index = this.maxGroupSizeField.getValue();
      // When there are no shift fields, offsets is not set here and keeps whatever a new
      // CorrelationSettings holds.
      if (this.timeShiftFields != null) {
         // offsets[i] belongs to the i-th source from getSources(). For example, shifts of 0 and
         // -500 give {0, -500}.
         settings.offsets = new long[this.timeShiftFields.length];
         for (int i = 0; i < settings.offsets.length; ++i) 
            settings.offsets[i] = this.timeShiftFields[i].getValue();

      }
      // Stored globally, so the next FileLoader opens with these values.
      AppConfig.correlationSettings = settings;
      return settings;
   }

   /**
    * Disposing the dialog ends the blocked setVisible call in showAndGetSettings, which then reads
    * this flag.
    */
   protected final void setConfirmed(boolean confirmed) {
      this.confirmed = confirmed;
      super.dispose();
   }
}
