/*
 * Options panel for distribution statistics. It moves the combo choice and the five checkboxes
 * between the UI and a StatisticsSettings: loadFromOptions reads AppConfig.statsSettings, and
 * saveToOptions writes into a given settings object. The labels checkbox governs whether the
 * values checkbox is enabled. The combo listener and updateProcessPackageEnabled tie the package
 * option to the emitter choice.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.tortaria.logmx.AppConfig;

public final class DistributionOptionsPanel extends OptionsPanelBase {

    /**
     * The index order matters: 0 is emitters, 1 threads, 2 levels. loadFromOptions, saveToOptions
     * and updateProcessPackageEnabled all rely on these positions.
     */
    private JComboBox distributionCombo = new JComboBox<>(new String[]{
        "Emitters",
        "Threads",
        "Log levels"
    });

    private JCheckBox processPackageCheck = new JCheckBox(
        "Process emitter package instead of class");

    private JCheckBox showLegendCheck = new JCheckBox("Show legend");

    private JCheckBox showLabelsCheck = new JCheckBox("Show labels");

    private JCheckBox showValuesCheck = new JCheckBox("Show values");

    private JCheckBox shortenNamesCheck = new JCheckBox("Shorten too long names");

    DistributionOptionsPanel(StatisticsDialog statisticsDialog) {

        super(statisticsDialog);
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        add(topPanel, BorderLayout.NORTH);
        JPanel line1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        JLabel distrLabel = new JLabel(" Distribution on");
        line1Panel.add(distrLabel);
        line1Panel.add(distributionCombo);
        line1Panel.add(UiUtils.createSpacer(50));
        line1Panel.add(processPackageCheck);
        JPanel line2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        line2Panel.add(showLegendCheck);
        line2Panel.add(showLabelsCheck);
        line2Panel.add(showValuesCheck);
        line2Panel.add(shortenNamesCheck);
        topPanel.add(line1Panel);
        topPanel.add(line2Panel);
        // Changing the labels checkbox goes through ReloadOnSelectListener, and combo changes go
        // through RefreshOnChangeListener.
        showLabelsCheck.addItemListener(new ReloadOnSelectListener(this));
        distributionCombo.addItemListener(new RefreshOnChangeListener(this));
    }

    /**
    * Utility method to set the enabled property of the values checkbox depending
    * on its related labels checkbox.
    *
    * @param updateChecked Iff <CODE>true</CODE>, the selected property of the values
    * checkbox is updated to match the selected property of the labels checkbox.
    */
    private void setValuesEnabled(boolean updateChecked) {

        // Enabled state always follows the labels checkbox. The selection is only copied over when
        // updateChecked is true.
        showValuesCheck.setEnabled(showLabelsCheck.isSelected());
        if (updateChecked) showValuesCheck.setSelected(showLabelsCheck.isSelected());
    }

    final void updateProcessPackageEnabled() {

        // Package processing only applies to the emitter choice at index 0; threads, levels or no
        // selection (-1) disable it.
        int index = distributionCombo.getSelectedIndex();
        processPackageCheck.setEnabled(index == 0);
    }

    @Override
    final ViewType getViewType() {

        return ViewType.DISTRIBUTION;
    }

    final void loadFromOptions() {

        // setSelectedIndex fires the combo's item listener when the index actually changes. A mode
        // that matches none of the three branches leaves the combo untouched.
        StatisticsSettings options = AppConfig.statsSettings;
        DistributionMode mode = options.emitterMode;
        if (mode == DistributionMode.EMITTER) {
            distributionCombo.setSelectedIndex(0);
        } else if (mode == DistributionMode.THREAD) {
            distributionCombo.setSelectedIndex(1);
        } else if (mode == DistributionMode.LEVEL) {
            distributionCombo.setSelectedIndex(2);
        }
        // Each checkbox maps to a fixed settings field: package to showLevel, legend to showDate,
        // labels to showThread, values to showEmitter, shortening to showMessage. saveToOptions
        // uses the same pairs, so a change on one side must be mirrored on the other.
        processPackageCheck.setSelected(options.showLevel);
        showLegendCheck.setSelected(options.showDate);
        showLabelsCheck.setSelected(options.showThread);
        showValuesCheck.setSelected(options.showEmitter);
        shortenNamesCheck.setSelected(options.showMessage);
    }

    final void saveToOptions(StatisticsSettings options) {

        // Index 2 gives LEVEL and 1 gives THREAD; anything else, including -1 for no selection,
        // falls back to EMITTER.
        int selectedIndex = distributionCombo.getSelectedIndex();
        options.emitterMode =
            (selectedIndex == 2) ?
            DistributionMode
                .LEVEL
            : (selectedIndex == 1) ?
            DistributionMode
                .THREAD
            : DistributionMode
                .EMITTER;
        options.showLevel = processPackageCheck.isSelected();
        options.showDate = showLegendCheck.isSelected();
        options.showThread = showLabelsCheck.isSelected();
        options.showEmitter = showValuesCheck.isSelected();
        options.showMessage = shortenNamesCheck.isSelected();
    }

    final void refresh() {

        // Passes false so only the enabled state changes and the user's values selection is kept.
        setValuesEnabled(false);
    }

    // Always updates the selection of the values checkbox, whatever the flag says.
    static void enableValues(DistributionOptionsPanel panel, boolean updateChecked) {

        panel.setValuesEnabled(true);
    }
}
