package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelColorEntry;
import com.xtcorp.xtlnf.XtTheme;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * Dialog used to edit a level color. It allows the user to change log level
 * name and choose a new color for it based on <code>JColorChooser</code>
 * component.
 * 
 */
public final class DialogController extends JDialog {
	/**
	 * Level we are editing.
	 */
	private LevelColorEntry level = null;
	/**
	 * OK button used to accept log level changes.
	 */
	JButton okButton = null;
	/**
	 * Field used to display/change level name.
	 */
	JTextField levelNameField = new JTextField();
	/**
	 * Flag given when the dialog gets closed; changes to the edited log level
	 * are applied only when it is false.
	 */
	private boolean confirmed = false;
	/**
	 * Modified color chooser we use for choosing colors for log levels. It
	 * contains extra panel allowing to choose any already defined log level
	 * color.
	 */
	private JColorChooser colorChooser = null;
	/**
	 * New color preview.
	 */
	private JLabel newColorLabel = new JLabel("    ");
	/**
	 * Old color preview.
	 */
	private JLabel oldColorLabel = new JLabel("    ");
	/**
	 * Text area used to show preview of the entry text for currently edited log
	 * level.
	 */
	private JTextArea previewText = null;


	/**
	 * Create a new dialog for editing a log level.
	 * 
	 * @param source
	 *            dialog that requested this dialog.
	 * @param defLevel
	 *            level to edit.
	 * @param levels
	 *            collection of existing levels.
	 */
	public DialogController(OptionsDialog source, LevelColorEntry defLevel,
			Map levels) {
		// Modal: showDialog blocks in setVisible until the dialog is disposed.
		super(source, "Log level editor", true);
		level = defLevel;
		JPanel namePanel = new JPanel(new BorderLayout());
		namePanel.add(new JLabel("Level name: ", SwingConstants.RIGHT),
				BorderLayout.WEST);
		namePanel.add(levelNameField, BorderLayout.CENTER);
		namePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Level name"), BorderFactory
				.createEmptyBorder(4, 4, 4, 4)));
		ExistingLevelsChooserPanel levelChooser = 
			new ExistingLevelsChooserPanel(this, levels);
		colorChooser = new JColorChooser(level.color);
		AbstractColorChooserPanel[] chooserPanels = colorChooser
				.getChooserPanels();
		// Removing the three default panels and adding them back after the levels panel makes the
		// existing-levels panel the first tab; this needs at least three default panels.
		colorChooser.removeChooserPanel(chooserPanels[0]);
		colorChooser.removeChooserPanel(chooserPanels[1]);
		colorChooser.removeChooserPanel(chooserPanels[2]);
		colorChooser.addChooserPanel(levelChooser);
		colorChooser.addChooserPanel(chooserPanels[0]);
		colorChooser.addChooserPanel(chooserPanels[1]);
		colorChooser.addChooserPanel(chooserPanels[2]);
		colorChooser.getSelectionModel().addChangeListener(
				new PanelChangeListener(this));
		Border simpleBorder = BorderFactory.createLineBorder(
				XtTheme._SECONDARY1, 1);
		JPanel previewPanel = new JPanel(new BorderLayout(4, 4));
		previewPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Preview"), BorderFactory
						.createEmptyBorder(4, 4, 4, 4)));
		newColorLabel.setOpaque(true);
		newColorLabel.setBorder(simpleBorder);
		oldColorLabel.setOpaque(true);
		oldColorLabel.setBackground(level.color);
		oldColorLabel.setBorder(simpleBorder);
		JPanel colorsPanel = new JPanel(new GridLayout(2, 2, 2, 4));
		colorsPanel.add(new JLabel("New color: ", SwingConstants.RIGHT));
		colorsPanel.add(newColorLabel);
		colorsPanel.add(new JLabel("Old color: ", SwingConstants.RIGHT));
		colorsPanel.add(oldColorLabel);
		// Follows the global entries setting: null leaves the gradient on, "true" turns it off.
		boolean isGradient = AppConfig.entriesGradient;
		previewText = new JTextArea("");
		previewText.putClientProperty("XtTextArea.noGradient", isGradient ? null
				: "true");
		previewText.setEditable(false);
		previewText.setBorder(simpleBorder);
		previewPanel.add(colorsPanel, BorderLayout.WEST);
		previewPanel.add(previewText, BorderLayout.CENTER);
		// The name field is still empty at this point, so the quoted name in this first preview is
		// blank.
		updatePreview();
		// An empty panel replaces the chooser's own preview, since the preview panel below shows
		// the new and old colors.
		colorChooser.setPreviewPanel(new JPanel());
		colorChooser.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Level color"), BorderFactory
				.createEmptyBorder(4, 4, 4, 4)));
		okButton = new JButton("OK");
		okButton.setEnabled(false);
		okButton.addActionListener(new CancelListener(this));
		// The listener is attached before setText, so setting the initial name goes through it as
		// well.
		levelNameField.getDocument().addDocumentListener(
				UiUtils.createDocumentListener(new NameChangeListener(
						this)));
		levelNameField.setText(level.name);
		// The special "<NO_LEVEL>" entry keeps its name: the field is disabled, but its color can
		// still be changed.
		levelNameField.setEnabled(!"<NO_LEVEL>".equals(level.name));
		OkAction cancelAction = new OkAction(this, "Cancel");
		JButton cancelButton = new JButton(cancelAction);
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(namePanel, BorderLayout.NORTH);
		mainPanel.add(colorChooser, BorderLayout.CENTER);
		mainPanel.add(previewPanel, BorderLayout.SOUTH);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		okButton.setDefaultCapable(true);
		// Enter triggers the OK button, and the cancel action is bound to the root pane.
		getRootPane().setDefaultButton(okButton);
		XtToolkit.setRootPaneCancelAction(getRootPane(),
				(AbstractAction) cancelAction);
		setSize(500, 460);
		XtToolkit.centerWindow(this, source);
	}


	/**
	 * Show this colors dialog and wait for user input.
	 * 
	 * @return true if we accepted to change log level and false otherwise.
	 */
	public final boolean showDialog() {
		confirmed = false;
		setVisible(true);
		return confirmed ? false : true;
	}


	protected final void closeDialog(boolean isOk) {
		confirmed = isOk;
		if (!isOk) {
			level.name = levelNameField.getText();
			level.color = colorChooser.getColor();
		}
		// The dialog is disposed in both cases, which lets showDialog return.
		dispose();
	}


	/**
	 * Update preview part of the panel with the level just modified/edited.
	 */
	final void updatePreview() {
		// The chosen color fills both the new-color swatch and the sample text background.
		newColorLabel.setBackground(colorChooser.getColor());
		previewText.setBackground(colorChooser.getColor());
		previewText.setText("This is a simple log entry message with level \""
				+ levelNameField.getText() + "\"");
	}


	/**
	 * Enable the OK button only when the level name is not blank.
	 */
	final void updateOkButton() {
		// Whitespace-only names count as blank, so "  " keeps OK disabled.
		okButton.setEnabled(!levelNameField.getText().trim().equals(""));
	}
}
