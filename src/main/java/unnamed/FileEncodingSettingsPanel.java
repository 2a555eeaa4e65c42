package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JRadioButton;

/**
 * Panel holding the file encoding settings option for opening log files.
 * 
 */
public final class FileEncodingSettingsPanel extends TitledPanel {
	/**
	 * Panel used to choose the encoding.
	 */
	private EncodingPanel encodingPanel = null;


	/**
	 * Create a new panel for encoding settings.
	 * 
	 * @param settings
	 *            the settings store owning this panel.
	 */
	public FileEncodingSettingsPanel(OpenFileDialog settings) {
		super(new BorderLayout(0, 0), "File encoding settings");
		encodingPanel = new EncodingPanel(true, CONTENT_BORDER, 30);
		encodingPanel.setBackground(Color.WHITE);
		encodingPanel.setOpaque(true);
		JRadioButton defEncodingButton = encodingPanel.getDefaultEncodingButton();
		// The default encoding is selected before the item listener is added, so this first
		// selection does not reach the listener.
		defEncodingButton.setSelected(true);
		defEncodingButton.addItemListener(new OptionCheckListener(this,
				settings, defEncodingButton));
		encodingPanel.loadCharsets();
		// The stored encoding settings are applied after the default button is selected, so they
		// can override that default.
		encodingPanel.setSettings(AppConfig.encodingSettings);
		add(encodingPanel, BorderLayout.CENTER);
	}


	/**
	 * Store the selected encoding in the given options.
	 * 
	 * @param settings
	 *            the options receiving the encoding.
	 */
	final void applyEncoding(OpenOptions settings) {
		// Copies the current panel choice into the merge options.
		settings.encoding = encodingPanel.getSettings();
	}


	public final synchronized void refresh() {}
}
