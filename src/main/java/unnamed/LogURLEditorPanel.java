/*
 * Builds a form from the parameters of a manager's template log URL and turns the entered values
 * back into one or more LogURL objects. The constructor clones the template and creates a label,
 * an editor and a hint for each parameter. When the last saved URL for this manager matches, it
 * copies the URL's values into the fields, then calls refresh to set the filter state. getUrls
 * writes the fields back into the clone. For the SFTP manager, updateFields and browseForFile
 * share the connected and session fields to switch a card panel between a browse button and a
 * remote file browser.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.LogUrlPatterns;
import com.tortaria.logmx.mgr.ParserRegistration;
import com.tortaria.logmx.mgr.managers.SFTPFileManager;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;

/**
 * A panel displaying the parameters of a log URL and letting the user
 * set their values.
 *
 *
 */
public final class LogURLEditorPanel extends UrlPanel implements SelectionCallback {
	/**
	 * Maps each parameter name to its editor component, in parameter order. getUrls,
	 * restoreFields, refresh and getConnectionFields all read it.
	 */
	private LinkedHashMap fieldsByName = null;
	/**
	 * Clone of the template URL; getUrls writes the field values into it and restoreFields reads
	 * from it.
	 */
	private LogURL url = null;
	OpenFileDialog parent = null;
	/**
	 * True only when the parser class is SFTPFileManager; browseButton, cardPanel and cardLayout
	 * are created only in that case.
	 */
	boolean isSftp = false;
	/**
	 * Set by browseForFile once the remote browser is shown. updateFields clears it and
	 * disconnects session when a login, host or port field changes.
	 */
	boolean connected = false;
	SftpConnection session = null;
	JButton browseButton = null;
	JPanel cardPanel = null;
	CardLayout cardLayout = null;

	/**
	 * Builds a new editor panel.
	 */
	public LogURLEditorPanel(OpenFileDialog parent, ParserRegistration parser) {
		super(parent);
		this.parent = parent;
		
		this.url = (LogURL)parser.getManager().getTemplateLogURL().clone();
		this.isSftp = parser.getParserClass() == SFTPFileManager.class;

		DocumentChangeListener docListener = new DocumentChangeListener(this);
		// One grid row per parameter.
		int numParams = this.url.getSize();

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints cons = new GridBagConstraints();
		
		this.setLayout(new BorderLayout(0, 8));
		JPanel paramPanel = new JPanel(layout);

		this.setBorder(new EmptyBorder(6, 6, 6, 6));

		this.add(paramPanel, BorderLayout.NORTH);

		if (this.isSftp) { 
			this.browseButton = new JButton("Browse...");
			// Stays disabled until login, host and port are non-blank; see updateFields.
			this.browseButton.setEnabled(false);
			this.browseButton.addActionListener(new SftpBrowseTrigger(this));
			this.cardLayout = new CardLayout();
			this.cardPanel = new JPanel(this.cardLayout);
			
			JPanel p;
			(p = new JPanel(new FlowLayout(FlowLayout.CENTER))).add(this.browseButton);
			// Card "btn" holds the button; browseForFile adds "browse_panel" after connecting.
			this.cardPanel.add(p, "btn");

			this.add(this.cardPanel, BorderLayout.CENTER);
		}
		
		// Each row holds a label and an editor. The third cell is an empty label for booleans and
		// a type hint for every other type.
		JComponent[][] params = new JComponent[numParams][3];
		this.fieldsByName = new LinkedHashMap(numParams);

		int c = 0;

		// c is the row index, and it advances together with the iterator.
		for (Iterator i = this.url.getParameters().iterator(); i.hasNext(); c++) {
			LogURLParameter p = (LogURLParameter) i.next();
			Object defaultValue = p.getDefaultValue();

			LogURLParameterType type = p.getType();

			params[c][0] = new JLabel(p.getName() + ": ", SwingConstants.RIGHT);

			if (type == LogURLParameterType.BOOLEAN) {
				params[c][1] = new JCheckBox();
				params[c][2] = new JLabel();

				// A default that is not a Boolean leaves the checkbox unselected.
				if ((defaultValue != null) && (defaultValue instanceof Boolean)) {
					JCheckBox cb = (JCheckBox) params[c][1];
					cb.setSelected(((Boolean) defaultValue).booleanValue());
				}
			} else {
				JTextField field;

				if (type == LogURLParameterType.PASSWORD) {
					field = new JPasswordField();
				} else if (type == LogURLParameterType.INTEGER) {
					field = new NumericTextField(0, 5, 
							true, true, p.isOptional(), false, false, null);

					if (p.getDefaultValue() != null) {
						((NumericTextField)field).setDefaultValue((Integer)p.getDefaultValue());
					}
				} else {
					field = new JTextField();
				}

				params[c][1] = field;

				// The default is shown as text for every non-boolean type, the numeric field
				// included.
				if (defaultValue != null) {
					field.setText(defaultValue.toString());
				}

				// All text fields share one DocumentChangeListener. Checkboxes get none, so
				// toggling them does not trigger updateFields or refresh through it.
				field.getDocument().addDocumentListener(docListener);

				String optionalFlag = (p.isOptional() ? ", optional" : "");
				// For example, an optional parameter with default 22 gets ", optional, default:
				// 22" after its type in the hint.
				String defaultFlag = optionalFlag + (defaultValue != null ? ", default: " + defaultValue : "");

				params[c][2] = new JLabel("  (" + type + defaultFlag + ")");
			}

			// A duplicate name replaces the earlier component in the map, but both rows still
			// appear in the grid.
			this.fieldsByName.put(p.getName(), params[c][1]);
		}

		cons.insets = new Insets(2, 2, 2, 2);
		cons.fill = GridBagConstraints.BOTH;
		cons.anchor = GridBagConstraints.NORTH;
		XtToolkit.addComponentsToGridBag(paramPanel, params,
				1, cons);

		String lastUrl = null;
		Map lastUrls;
		
		// The last URL is looked up in AppConfig.lastManagersURL by parser class name.
		// restoreFields runs only if a URL is found and matchUrl accepts it against the manager's
		// URL pattern.
		if (((lastUrl = (String)(lastUrls = AppConfig.lastManagersURL).get(
				parser.getParserClass().getName())) != null) && 
			LogUrlPatterns.matchUrl(this.url,
				parser.getManager().getURLPattern(), lastUrl)) {
			this.restoreFields();
		}
		
		// refresh runs last, so the filter state reflects both the defaults and any restored
		// values.
		this.refresh();
	}

	@Override
	public final LogURL[] getUrls() {
		Set s;
		JComponent comp;
		LogURLParameter param;

		// Collects the paths split out of FILEPATH fields; the 2 is only the starting capacity.
		List urls = new ArrayList(2);

		String filePathParamName = null;
		
		for (Iterator i = (s = this.fieldsByName.entrySet()).iterator(); i
				.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();

			param = this.url.getParameter((String) entry.getKey());
			comp = (JComponent) entry.getValue();

			// Each component is cast by parameter type, the same way the constructor created it:
			// checkbox for BOOLEAN, NumericTextField for INTEGER, plain text field otherwise.
			if (param.getType() == LogURLParameterType.BOOLEAN) {
				JCheckBox cb = (JCheckBox) comp;

				param.setValue(cb.isSelected());
			} else if (param.getType() == LogURLParameterType.INTEGER) {
				NumericTextField field = (NumericTextField) comp;

				param.setValue(field.getValue());
			} else if (param.getType() == LogURLParameterType.FILEPATH) {
				JTextField tf = (JTextField) comp;

				String text = tf.getText();
				// A FILEPATH field can hold several quoted paths, and each one becomes a separate
				// URL. The parameter itself keeps the raw text. For example, two quoted paths give
				// two entries here and two LogURL clones below.
				urls.addAll(QuotedListUtils.splitQuotedList(text));
				param.setValue(text);
				
				// If there are several FILEPATH parameters, paths from all of them are collected,
				// but only the last one's name is used below.
				filePathParamName = param.getName();
			} else {
				JTextField tf = (JTextField) comp;
				param.setValue(tf.getText());
			}
		}
		
		// When no paths were split out, the single working URL is returned with the values just
		// written.
		if (urls.isEmpty())
			return new LogURL[] { this.url };
		
		LogURL[] urlList = new LogURL[urls.size()];
			
		// Each clone gets one split path as its file-path value. For example, paths a and b give
		// two URLs that differ only in that parameter.
		for (int i=0; i<urls.size(); i++) {
			urlList[i] = (LogURL)this.url.clone();
			urlList[i].getParameter(filePathParamName).setValue(urls.get(i)); 
		}
		
		return urlList;
	}

	private void restoreFields() {
		Set s;
		JComponent comp;
		LogURLParameter param;

		for (Iterator i = (s = this.fieldsByName.entrySet()).iterator(); i
				.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();

			param = this.url.getParameter((String) entry.getKey());
			comp = (JComponent) entry.getValue();
			
			// A null value leaves the field's current text or default in place.
			if (param.getValue() == null)
				continue;

			if (param.getType() == LogURLParameterType.BOOLEAN) {
				JCheckBox cb = (JCheckBox) comp;
				// BOOLEAN values are cast directly. Every other type, INTEGER included, is shown
				// through toString.
				cb.setSelected(((Boolean) param.getValue())
						.booleanValue());
			} else {
				JTextField tf = (JTextField) comp;
				tf.setText(param.getValue().toString());
			}
		}
	}
	
	/**
	 * Callback from the SFTP browser. It writes the chosen path into the File field, slot 3 of
	 * getConnectionFields, and enables search when search is true.
	 */
	public final void onSelect(String filePath, boolean search) {
		JTextField filePathField = this.getConnectionFields()[3];
		filePathField.setText(filePath);
		
		if (search)
			this.setSearchEnabled(true);
	}
	
	@Override
	public final boolean isReady() {
		return false;
	}
	
	/**
	 * Looks the fields up by the fixed names Login, Host, Port and File. A missing name leaves
	 * null in its slot, and updateFields checks for that.
	 */
	final JTextField[] getConnectionFields() {
		return new JTextField[] {
				(JTextField) this.fieldsByName.get("Login"),
				(JTextField) this.fieldsByName.get("Host"),
				(JTextField) this.fieldsByName.get("Port"),
				(JTextField) this.fieldsByName.get("File")
		};
	}
	
	@Override
	final void refresh() {
		Set s;
		JComponent comp;
		LogURLParameter param;

		for (Iterator i = (s = this.fieldsByName.entrySet()).iterator(); i
				.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();

			param = this.url.getParameter((String) entry.getKey());
			comp = (JComponent) entry.getValue();
			
			// Skips names that the URL no longer resolves to a parameter.
			if (param == null)
				continue;
			if (param.getType() == LogURLParameterType.BOOLEAN)
				continue;
			if (param.isOptional())
				continue;
			
			JTextField tf = (JTextField) comp;
			
			if ("".equals(tf.getText())) {
				this.setFilterEnabled(false);
				return;
			}
		}
		
		this.setFilterEnabled(true);
	}

	/*
	 * Called when a connection field changes: drops the remote browser and
	 * enables the browse button once login, host and port are filled in.
	 */
	static void updateFields(LogURLEditorPanel panel, Document document) {
		// Non-SFTP panels do nothing here.
		if (panel.isSftp) {
			JTextField[] fields = panel.getConnectionFields();
			JTextField loginField = fields[0];
			JTextField hostField = fields[1];
			JTextField portField = fields[2];
			JTextField fileField = fields[3];

			if (loginField == null || hostField == null || portField == null || fileField == null)
				return;

			// Edits to the File field keep the connection. A change to any other connection field
			// goes back to the button card and disconnects.
			if (document != fileField.getDocument()) {
				if (panel.connected) {
					panel.connected = false;
					panel.cardLayout.show(panel.cardPanel, "btn");
					panel.session.disconnect();
				}

				// Text is trimmed, so a login of only spaces counts as blank and keeps the button
				// disabled.
				panel.browseButton.setEnabled(loginField.getText().trim().length() != 0
						&& hostField.getText().trim().length() != 0
						&& portField.getText().trim().length() != 0);
			}
		}
	}

	/*
	 * Connects to the SFTP server and shows the remote file browser,
	 * starting in the directory of the current file path if there is one.
	 */
	static void browseForFile(LogURLEditorPanel panel) {
		JTextField[] fields = panel.getConnectionFields();
		String login = fields[0].getText();
		String host = fields[1].getText();
		// The port text is parsed as a base-10 int outside the try block below.
		int port = Integer.parseInt(fields[2].getText(), 10);

		// Each browse creates a new session that replaces the previous one.
		panel.session = new SftpConnection(login, host, port);

		try {
			panel.session.connect();

			String filePath = fields[3].getText();
			int sepIndex;

			// Tries '/' first and falls back to '\\'. For example, "logs/app/x.log" gives
			// directory "logs/app", and "x.log" gives null.
			if ((sepIndex = filePath.lastIndexOf('/')) < 0) {
				sepIndex = filePath.lastIndexOf('\\');
			}

			String directory;

			if (sepIndex >= 0) {
				directory = filePath.substring(0, sepIndex);
			} else {
				directory = null;
			}

			SftpBrowserPanel browsePanel = new SftpBrowserPanel(panel.session.getChannel(), panel, panel.parent, directory);
			panel.cardPanel.add(browsePanel, "browse_panel");
			panel.cardLayout.show(panel.cardPanel, "browse_panel");
			// connected is set only after the browser card is shown, so a failure before that
			// point leaves it unchanged.
			panel.connected = true;

			// The browser's first refresh is deferred to a later pass of the event queue.
			SwingUtilities.invokeLater(new SftpBrowserRefreshTask(panel, browsePanel));
		} catch (Exception e) {
			// Any exception from connecting or building the browser is shown in an error dialog
			// over the open-file dialog.
			XtToolkit.dialogError("Error while connecting to SFTP server:\n\n" + LogUtils.describeThrowable(e), panel.parent);
		}
	}
}
