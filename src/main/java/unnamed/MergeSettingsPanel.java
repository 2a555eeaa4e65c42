/*
 * Panel with two radio groups: which files to merge (none, the files above, or the opened file)
 * and how to merge them (interlaced by date, or appended). The No merge button's
 * MergeOptionListener keeps the merge-type buttons disabled while No merge is selected.
 * setAboveEnabled and setOpenedEnabled switch a choice on or off, and fall back to No merge if the
 * selected choice is switched off. applyTo writes the chosen mode and type into an OpenOptions.
 */
package unnamed;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class MergeSettingsPanel extends TitledPanel {
   JRadioButton noMergeButton;
   private JRadioButton mergeAboveButton;
   private JRadioButton mergeOpenedButton;
   JRadioButton interlacedButton;
   JRadioButton appendButton;

   public MergeSettingsPanel( OpenFileDialog settings) {
      super(new FlowLayout(FlowLayout.LEFT, 5, 0), "Merge settings");
      this.noMergeButton = new JRadioButton("No merge");
      this.mergeAboveButton = new JRadioButton("Merge above files");
      this.mergeOpenedButton = new JRadioButton("Merge with opened file");
      this.interlacedButton = new JRadioButton("Interlaced (sort by date)");
      this.appendButton = new JRadioButton("Append files");

      ButtonGroup buttonGroup;
      buttonGroup = new ButtonGroup();
      buttonGroup.add(this.noMergeButton);
      buttonGroup.add(this.mergeAboveButton);
      buttonGroup.add(this.mergeOpenedButton);
      this.noMergeButton.setBackground(Color.WHITE);
      this.noMergeButton.setBorder(super.CONTENT_BORDER);
      this.mergeAboveButton.setBackground(Color.WHITE);
      this.mergeAboveButton.setBorder(super.CONTENT_BORDER);
      this.mergeOpenedButton.setBackground(Color.WHITE);
      this.mergeOpenedButton.setBorder(super.CONTENT_BORDER);
      // The listener is attached before No merge is selected, so that selection fires it and the
      // merge-type buttons start disabled.
      this.noMergeButton.addItemListener(new MergeOptionListener(this, settings));
      this.noMergeButton.setSelected(true);
      // Merge above files stays disabled until setAboveEnabled(true) is called.
      this.mergeAboveButton.setEnabled(false);
      ButtonGroup buttonGroup1;
      buttonGroup1 = new ButtonGroup();
      buttonGroup1.add(this.interlacedButton);
      buttonGroup1.add(this.appendButton);
      this.interlacedButton.setBackground(Color.WHITE);
      this.interlacedButton.setBorder(super.CONTENT_BORDER);
      this.appendButton.setBackground(Color.WHITE);
      this.appendButton.setBorder(super.CONTENT_BORDER);
      // Interlaced is the default merge type.
      this.interlacedButton.setSelected(true);
      final JPanel panel;
      (panel = new JPanel(new GridLayout(3, 1)))
            .add(this.noMergeButton);
      panel.add(this.mergeAboveButton);
      panel.add(this.mergeOpenedButton);
      final JPanel panel1;
      (panel1 = new JPanel(new GridLayout(2, 1))).add(this.interlacedButton);
      panel1.add(this.appendButton);
      this.add(new JLabel("Files to merge: "));
      this.add(panel);
      this.add(new JLabel("  "));
      this.add(new JLabel("Merge type: "));
      this.add(panel1);
   }

   final void setAboveEnabled(boolean enabled) {
      this.mergeAboveButton.setEnabled(enabled);
      if (!enabled && this.mergeAboveButton.isSelected()) {
         // Selecting No merge fires its listener, which disables the merge-type buttons.
         this.noMergeButton.setSelected(true);
      }

   }

   final void setOpenedEnabled(boolean enabled) {
      this.mergeOpenedButton.setEnabled(enabled);
      if (!enabled && this.mergeOpenedButton.isSelected()) {
         this.noMergeButton.setSelected(true);
      }

   }

   /**
    * With No merge, mergeSettings and AppConfig.interlacedMerge keep their previous values.
    */
   final void applyTo(OpenOptions options) {
      if (this.noMergeButton.isSelected()) {
         options.mergeMode = MergeMode.NO_MERGE;
      } else {
         // Any selected merge other than the files above maps to WITH_CURRENT, because the only
         // other button in the group is Merge with opened file.
         options.mergeMode = this.mergeAboveButton.isSelected()
               ? MergeMode.SPECIFIED_FILES
               : MergeMode.WITH_CURRENT;
         options.mergeSettings = this.interlacedButton.isSelected()
               ? MergeType.MERGE_TYPE_INTERLACED
               : MergeType.MERGE_TYPE_APPEND;
         // The interlaced choice is also stored globally.
         com.tortaria.logmx.AppConfig.interlacedMerge = this.interlacedButton
               .isSelected();
      }
   }

   /**
    * If No merge was not already selected, selecting it fires the listener and disables the
    * merge-type buttons.
    */
   public final void resetToNoMerge() {
      this.noMergeButton.setSelected(true);
   }
}
