/*
 * Dialog for choosing manager classes. It shows classpath classes in a PackageTree and takes
 * semicolon-separated class names in a text field. Three checkboxes decide which classes
 * refreshEntries loads into the tree and whether empty packages are folded; OK is enabled only
 * while the field holds non-blank text. promptForManagers shows the dialog and blocks on the
 * static LOCK until closeDialog hides it and notifies. It then returns the split names if
 * confirmed is set, or null otherwise.
 */
package unnamed;

import com.tortaria.logmx.mgr.ManagerRegistry;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class WindowHolder extends ConfigDialog {

	PackageTree packageTree = null;
	JCheckBox ignoreJreBox = new JCheckBox("Ignore JRE");
	private JCheckBox foldEmptyBox = new JCheckBox("Fold empty packages");
	JCheckBox logMxOnlyBox = new JCheckBox("Display only LogMX managers");
	private JTextField managersField = new JTextField("");
	/**
	 * Filled on the first LogMX-only refresh and kept afterwards, so later toggles reuse it
	 * instead of rescanning.
	 */
	private ArrayList cachedManagers = null;
	JButton okButton = null;
	/**
	 * Both flags are reset by each promptForManagers call and read after it wakes.
	 */
	boolean cancelled = false;
	boolean confirmed = false;
	/**
	 * Static, so every instance shares one monitor.
	 */
	static final Object LOCK = new Object();
	
	public WindowHolder(OptionsDialog owner){
		super(owner, "Add a log file manager");
		JPanel mainPanel = new JPanel(new BorderLayout());
		packageTree = new PackageTree(new PanelCommandAdapter(this));
		
		JPanel packagePanel = new JPanel(new BorderLayout(0, 0));
		packagePanel.setBorder(new EmptyBorder(5, 2, 0, 2));
		packagePanel.add(new JLabel("ClassPath entries: "), "North");
		packagePanel.add(new JScrollPane(packageTree), "Center");
		
		JPanel classPanel = new JPanel(new BorderLayout(5, 0));
		classPanel.setBorder(new EmptyBorder(5, 2, 3, 2));
		classPanel.add(new JLabel("Manager(s) class(es):"), "West");
		classPanel.add(managersField, "Center");
		managersField.getDocument().addDocumentListener(UiUtils.createDocumentListener(new TaskRunnable(this)));
		
		JPanel filterPanel = new JPanel();
		
		ignoreJreBox.setHorizontalAlignment(SwingConstants.CENTER);
		foldEmptyBox.setHorizontalAlignment(SwingConstants.CENTER);
		this.logMxOnlyBox.setHorizontalAlignment(SwingConstants.CENTER);
		XtToolkit.addComponentsToOneRowGridBag(filterPanel, new Component[] { ignoreJreBox, foldEmptyBox, this.logMxOnlyBox }, -1);
		// Selected before the listener is attached, so this default triggers no item event.
		foldEmptyBox.setSelected(true);
		// One listener shared by all three checkboxes.
		EnableToggleListener toggleHandler = new EnableToggleListener(this);
		foldEmptyBox.addItemListener(toggleHandler);
		ignoreJreBox.addItemListener(toggleHandler);
		this.logMxOnlyBox.addItemListener(toggleHandler);
		
		mainPanel.add(classPanel, "North");
		mainPanel.add(packagePanel, "Center");
		mainPanel.add(filterPanel, "South");
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		// Fills the tree once before display, using the default checkbox states.
		refreshEntries();
		packageTree.reloadTree();

		addWindowListener(new AddManagerWindowCloseListener(this));

		okButton = new JButton("OK");
		// Starts disabled because the field starts empty; updateOkState enables it.
		okButton.setEnabled(false);
		okButton.addActionListener(new ReloadListener(this));
		ToggleFilterAction toggleAction = new ToggleFilterAction(this, "Cancel");
		JButton cancelButton = new JButton(toggleAction);
		// Alignment 2 is FlowLayout.RIGHT.
		JPanel actionPanel = new JPanel(new FlowLayout(2));
		actionPanel.add(okButton);
		actionPanel.add(cancelButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, "Center");
		getContentPane().add(actionPanel, "South");
		okButton.setDefaultCapable(true);
		// Enter triggers OK; the Cancel action is registered with the root pane through XtToolkit.
		getRootPane().setDefaultButton(okButton);
		XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction)toggleAction);
		setSize(500, 600);
		XtToolkit.centerWindow(this, owner);
	}

	/**
	 * Picks one source, with LogMX-only taking priority over Ignore JRE. Each ClassSource then
	 * becomes a node holding its names, and folding is applied last.
	 */
	final void refreshEntries(){
		PackageTree.clearRootNodes();
		List entries = null;
		if (logMxOnlyBox.isSelected()){
			if (this.cachedManagers == null){
				// Wait cursor only while the manager scan runs.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				this.cachedManagers = new ArrayList();
				Iterator iter = ClassIndex.getInstance().getUserClasses(this).iterator();
				while(iter.hasNext()){
					ClassSource entry = (ClassSource)iter.next();
					// The copy keeps type and location but only the names ManagerRegistry accepts
					// as manager classes.
					ClassSource newEntry = new ClassSource(entry.type, entry.location);
					this.cachedManagers.add(newEntry);
					Iterator methodsIter = entry.iterator();
					while(methodsIter.hasNext()){
						String name = (String)methodsIter.next();
						if (ManagerRegistry.isManagerClass(name)){
							newEntry.add(name);
						}
					}
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			entries = this.cachedManagers;
		}
		else if (ignoreJreBox.isSelected()){
			entries = ClassIndex.getInstance().getUserClasses(this);
		}
		else{
			entries = ClassIndex.getInstance().getAllClasses(this);
		}
		for(Iterator iter = entries.iterator(); iter.hasNext(); ){
			ClassSource source = (ClassSource)iter.next();
			TreeEntry entry = PackageTree.createNode(source.location, source.type);
			Iterator methodsIter2 = source.iterator();
			while(methodsIter2.hasNext()){
				String name = (String)methodsIter2.next();
				packageTree.addEntry(name, entry);
			}
		}
		if (foldEmptyBox.isSelected()){
			packageTree.compactTree();
		}
	}

	protected final void updateOkState(){
		// Whitespace-only text counts as empty: "  " leaves OK disabled.
		boolean val1 = !managersField.getText().trim().equals("");
		okButton.setEnabled(val1);
	}
	
	protected final void setManagerText(String text){
		managersField.setText(text);
	}

	public final String[] promptForManagers(String initialText){
		cancelled = false;
		confirmed = false;
		// A null initialText keeps whatever the field held before.
		if (initialText != null){
			setManagerText(initialText);
		}
		setVisible(true);
		// blocks until closeDialog() releases the lock
		try{
			synchronized(LOCK){
				LOCK.wait();
			}
		}
		catch(InterruptedException e){
			e.printStackTrace();
		}
		// cancelled is checked first, so it wins if both flags are set.
		if (cancelled){
			return null;
		}
		if (confirmed){
			// Split on ";" without trimming: "a.B; c.D" gives "a.B" and " c.D", and a trailing ";"
			// adds no empty element.
			return managersField.getText().split(";");
		}
		return null;
	}

	/**
	 * Hiding and notifying under LOCK wakes every waiter on the shared monitor, including one in
	 * promptForManagers.
	 */
	final void closeDialog(){
		synchronized(LOCK){
			setVisible(false);
			LOCK.notifyAll();
		}
	}
}
