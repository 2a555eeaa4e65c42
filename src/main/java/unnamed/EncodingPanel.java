/*
 * Lets the user pick how a file's text encoding is chosen: the system default, one named charset,
 * or auto-detection limited to a scope. The three radio buttons share one ButtonGroup, so exactly
 * one of them is selected at a time, and the default button starts selected. Both combo boxes
 * start disabled, and listeners on the specific and auto-detect buttons react when those buttons
 * change state. getSettings reads the buttons and combos into a new EncodingConfig, and
 * setSettings pushes one back. The charset list is filled lazily by loadCharsets.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.nio.charset.Charset;
import java.util.SortedMap;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.business.DetectionScope;
import com.tortaria.logmx.business.EncodingConfig;
import com.tortaria.logmx.business.EncodingDefaults;

public final class EncodingPanel extends JPanel
{
	private JRadioButton defaultEncodingButton = null;
	
	/**
	 * Package-visible, like the combos, presumably so the item listeners added in the constructor
	 * can reach them.
	 */
	JRadioButton  specificEncodingButton = new JRadioButton("Use this encoding: ");
	JRadioButton autoDetectButton        = new JRadioButton("Auto-detect UTF/Unicode encoding, using detection scope: ");
	
	JComboBox charsetCombo = new JComboBox();
	/**
	 * Item positions 0 to 3 are the contract with getSettings and setSettings, which map them to
	 * DetectionScope values by index.
	 */
	JComboBox scopeCombo   = new JComboBox(new String[] {
		"BOM only (header)", "First 1Mb", "First 10Mb", "Full file"});
	
	/**
	 * Guards loadCharsets so the charset list is built at most once per panel.
	 */
	private boolean charsetsLoaded = false;
	
	public EncodingPanel(boolean whiteBackground, Border border, int leftIndent)
	{
		super(new BorderLayout(0, 0));
		
		defaultEncodingButton = new JRadioButton("<HTML>Use default system encoding" +
			"<B> &nbsp;(" + LogUtils.getDefaultCharset() + ")</B></HTML>");
		
		final ButtonGroup group = new ButtonGroup();
		group.add(defaultEncodingButton);
		group.add(specificEncodingButton);
		group.add(autoDetectButton);
		
		defaultEncodingButton.setBorder(border);
		specificEncodingButton.setBorder(border);
		autoDetectButton.setBorder(border);
		
		// Only the buttons get a white background; the inner panels are non-opaque, so everything
		// else shows the parent's background.
		if (whiteBackground)
		{
			defaultEncodingButton.setBackground(Color.WHITE);
			specificEncodingButton.setBackground(Color.WHITE);
			autoDetectButton.setBackground(Color.WHITE);
		}
		
		defaultEncodingButton.setSelected(true);
		specificEncodingButton.addItemListener(new CheckBoxEnablerListener(this));
		autoDetectButton.addItemListener(new EnableListener(this));
		
		charsetCombo.setEnabled(false);
		charsetCombo.setMaximumRowCount(20);
		scopeCombo  .setEnabled(false);
		
		// One grid row per option, in the order default, specific, auto-detect.
		final JPanel outerPanel = new JPanel(new GridLayout(3, 1));
		outerPanel.setOpaque(false);
		// leftIndent is applied as an empty left border on the whole group.
		outerPanel.setBorder(new EmptyBorder(0, leftIndent, 0, 0));
		
		final JPanel defPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		defPanel.add(defaultEncodingButton);
		defPanel.setOpaque(false);
		
		final JPanel specPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		specPanel.add(specificEncodingButton);
		specPanel.add(charsetCombo);
		specPanel.setOpaque(false);
		
		final JPanel autoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		autoPanel.add(autoDetectButton);
		autoPanel.add(scopeCombo);
		autoPanel.setOpaque(false);
		
		outerPanel.add(defPanel);
		outerPanel.add(specPanel);
		outerPanel.add(autoPanel);
		add(outerPanel, BorderLayout.CENTER);
	}
	
	public final void loadCharsets()
	{
		if (!charsetsLoaded)
		{
			charsetsLoaded = true;
			
			// Charset.availableCharsets is keyed by canonical name, so the combo lists names in
			// that sorted order.
			final SortedMap m = Charset.availableCharsets();
			final String[] names = new String[m.values().size()];
			int i = 0;
			
			for (Object o : m.values())
				names[i++] = ((Charset) o).name();
			
			final DefaultComboBoxModel cbModel = new DefaultComboBoxModel(names);
			charsetCombo.setModel(cbModel);
		}
	}
	
	/**
	 * If auto-detect is selected and no scope item is selected (index -1), the switch falls to the
	 * default branch and gives BOM_ONLY. Example: "First 10Mb" is index 2, so bomMode becomes
	 * FIRST_10_MB.
	 */
	public final EncodingConfig getSettings()
	{
		final EncodingConfig enc = new EncodingConfig();
		
		if (defaultEncodingButton.isSelected())
			enc.encoding = EncodingDefaults.DEFAULT_ENCODING;
		
		else if (specificEncodingButton.isSelected())
		{
			enc.encoding = EncodingDefaults.SPECIFIC_ENCODING;
			enc.charsetName = charsetCombo.getSelectedItem().toString();
		}
		
		else if (autoDetectButton.isSelected())
		{
			enc.encoding = EncodingDefaults.AUTO_DETECT;
			
			switch (scopeCombo.getSelectedIndex())
			{
				case 1  : enc.bomMode = DetectionScope.FIRST_1_MB  ; break;
				case 2  : enc.bomMode = DetectionScope.FIRST_10_MB ; break;
				case 3  : enc.bomMode = DetectionScope.FULL_FILE   ; break;
				default : enc.bomMode = DetectionScope.BOM_ONLY    ; break;
			}
		}
		return enc;
	}
	
	/**
	 * Any encoding other than default or specific is treated as auto-detect, and any bomMode other
	 * than the three listed maps to index 0. A non-editable JComboBox selects the charset name
	 * only if it is already in its model, so loadCharsets has to run first.
	 */
	public final void setSettings(EncodingConfig enc)
	{
		if (enc.encoding == EncodingDefaults.DEFAULT_ENCODING)
			defaultEncodingButton.setSelected(true);
		
		else if (enc.encoding ==  EncodingDefaults.SPECIFIC_ENCODING)
		{
			specificEncodingButton.setSelected(true);
			charsetCombo.setSelectedItem(enc.charsetName);
		}
		else
		{
			autoDetectButton.setSelected(true);
			
			if (enc.bomMode == DetectionScope.FIRST_1_MB)
				scopeCombo.setSelectedIndex(1);
			
			else if (enc.bomMode == DetectionScope.FIRST_10_MB)
				scopeCombo.setSelectedIndex(2);
			
			else if (enc.bomMode == DetectionScope.FULL_FILE)
				scopeCombo.setSelectedIndex(3);
			
			else scopeCombo.setSelectedIndex(0);
		}
	}
	
	public final JRadioButton getDefaultEncodingButton()
	{
		return defaultEncodingButton;
	}
}
