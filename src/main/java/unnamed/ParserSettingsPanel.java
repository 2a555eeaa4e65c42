/*
 * Configuration panel where the user enters one or more parser class names separated by ';' and
 * browses class path entries in a package tree. loadParsers resolves each name with Class.forName,
 * checks it with ParserUtils.isParserClass and instantiates it. createParser returns the first
 * instance, and loadSettings copies the parsers' names into the dialog's name field.
 * createSettings pairs class segments with name segments by index to build TextCommand options.
 * refreshClassPathList refills the tree according to three checkboxes and caches the parser-only
 * listing in cachedParsers. scheduleRefresh queues a ClassPathBrowserStarter on the event queue
 * unless loading has been set.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.ParserUtils;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * This panel sets the class path of used class to parse log files...
 *
 */
public final class ParserSettingsPanel
    extends ConfigPanelBase {
  /**
   * List of entries of current class path
   */
  PackageTree classPathList = null;

  /**
   * Ignore standard Java classes...
   */
  JCheckBox ignoreJreBox = new JCheckBox("Ignore JRE");

  /**
   * Fold empty packages
   */
  JCheckBox foldEmptyBox = new JCheckBox("Fold empty packages");

  /**
   * Show only LogMX parsers
   */
  JCheckBox logMxOnlyBox = new JCheckBox("Display only LogMX parsers");

  /**
   * Field in which to write classes names
   */
  private JTextField parserField = new JTextField("");

  /**
   * Cache of class path entries restricted to LogMX parsers
   */
  ArrayList cachedParsers = null;

  /**
   * Determines whether the warning concerning the number of selected
   * parsers should still be displayed.
   */
  boolean warnedMultiple = true;

  /**
   * When set, no further refresh of the classes list is scheduled.
   */
  boolean loading = false;

  /**
   * The dialog holding this panel.
   */
  private AddParserDialog parentDialog = null;

  /**
   * This panel builds the component.
   */
  public ParserSettingsPanel(AddParserDialog parent) {
    super(parent);
    parentDialog = parent;

    // ClassPath selection components
    classPathList = new PackageTree(new ActionBridge(this));
    JPanel classPathPanel = new JPanel(new BorderLayout(0, 0));
    classPathPanel.setBorder(new EmptyBorder(5, 2, 0, 2));
    classPathPanel.add(new JLabel("ClassPath entries: "), BorderLayout.NORTH);
    classPathPanel.add(new JScrollPane(classPathList), BorderLayout.CENTER);

    // Parser's class selection components
    JPanel classPanel = new JPanel(new BorderLayout(5, 0));
    classPanel.setBorder(new EmptyBorder(5, 2, 3, 2));
    classPanel.add(new JLabel("Parser(s) class(es):"), BorderLayout.WEST);
    classPanel.add(parserField, BorderLayout.CENTER);
    // Every edit of the class field runs a ParserClassChangeTask through a document listener.
    parserField.getDocument().addDocumentListener(UiUtils.createDocumentListener(new ParserClassChangeTask(this)));

    // Options panel
    JPanel optionPanel = new JPanel();
    ignoreJreBox.setHorizontalAlignment(SwingConstants.CENTER);
    foldEmptyBox.setHorizontalAlignment(SwingConstants.CENTER);
    logMxOnlyBox.setHorizontalAlignment(SwingConstants.CENTER);
    XtToolkit.addComponentsToOneRowGridBag(optionPanel,
        new Component[] {ignoreJreBox, foldEmptyBox, logMxOnlyBox},
        -1);
    // Folding of empty packages is on by default.
    foldEmptyBox.setSelected(true);
    // A single listener instance serves all three checkboxes, so toggling any of them is handled
    // the same way.
    ComponentStateListener ccl = new ComponentStateListener(this);
    foldEmptyBox.addItemListener(ccl);
    ignoreJreBox.addItemListener(ccl);
    logMxOnlyBox.addItemListener(ccl);

    // Main layout building...
    this.setLayout(new BorderLayout());
    add(classPanel, BorderLayout.NORTH);
    add(classPathPanel, BorderLayout.CENTER);
    add(optionPanel, BorderLayout.SOUTH);
  }

  // ------------------------------------------------------------------------
  // ConfigPanel methods
  // ------------------------------------------------------------------------

  @Override
  protected final void loadSettings(AbstractOption settings) {
    // The stored pattern is the semicolon-separated class list.
    String arg = settings.getPattern();
    parserField.setText(arg);

    // With an empty pattern, nothing is loaded and the name field is left as it is.
    if (arg.length() == 0) {
      return;
    }

    // Loads silently (showError false), so a failing class is only skipped here.
    List parsers = loadParsers(false);
    // If no parser could be built, the name field keeps its current text.
    if (parsers == null || parsers.isEmpty()) {
      return;
    }

    // Build name
    StringBuilder b = new StringBuilder(50);
    // Joins the names with ';' and adds no trailing separator. For example, parsers named A and B
    // give "A;B".
    Iterator it = parsers.iterator();
    while (it.hasNext()) {
      LogFileParser parser = (LogFileParser) it.next();
      b.append(parser.getParserName());
      if (it.hasNext()) {
        b.append(";");
      }
    }
    parentDialog.getNameField().setText(b.toString());
  }

  @Override
  protected final void reset() {
  }

  @Override
  protected final void refresh2() {
    // OK is enabled only when the class field holds non-blank text.
    parentDialog.setOkEnabled(!parserField.getText().trim().equals(""));
  }

  @Override
  protected final AbstractOption[] createSettings() {
    String classArg = parserField.getText();
    String nameArg = parentDialog.getNameField().getText();
    // String.split drops trailing empty strings, so "a.X;" yields one class segment.
    String[] args = classArg.split(";");
    String[] names = nameArg.split(";");

    AbstractOption[] results = new AbstractOption[args.length];
    for (int i = 0; i < args.length; i++) {
      results[i] = new TextCommand(args[i]);
      // Names are matched to classes by index, with "Unnamed Parser" used when names run out. For
      // example, classes "a.X;b.Y" with name "First" give X named First and Y named "Unnamed
      // Parser".
      if (names.length >= i + 1) {
        results[i].setName(names[i]);
      } else {
        results[i].setName("Unnamed Parser");
      }
    }
    return results;
  }

  /**
   * Returns null for a blank field; otherwise returns a possibly empty list holding one instance
   * per class that loads, passes isParserClass and constructs. showError controls whether each
   * failure is reported in a dialog.
   */
  private List loadParsers(boolean showError) {
    if (parserField.getText().trim().equals("")) {
      return null;
    }

    String[] args = parserField.getText().split(";");
    // Reached when the field holds only separators: ";" or ";;" split to an empty array.
    if (args.length == 0) {
      return null;
    }

    List parsers = new ArrayList();
    for (String className : args) {
      Class clazz = null;
      try {
        // Catching Throwable also traps errors raised while loading or linking. clazz then stays
        // null and the class-not-found branch below runs as well, so with showError a version
        // error shows two dialogs.
        clazz = Class.forName(className);
      } catch (Throwable t) {
        // An UnsupportedClassVersionError means the parser was compiled
        // with a newer Java version than the running one
        if ((t instanceof UnsupportedClassVersionError) && showError) {
          XtToolkit.dialogError("Error while instantiating parser \""
              + className
              + "\":\n\nThis parser was compiled with a Java version "
              + "greater than current version (" + System.getProperty("java.version") + ").\n"
              + "Please recompile this parser using your "
              + "current Java version.",
              parentDialog);
        }
      }

      if (clazz != null) {
        if (ParserUtils.isParserClass(className)) {
          try {
            // Uses the class's no-argument constructor; any exception it throws is caught just
            // below.
            parsers.add((LogFileParser) clazz.newInstance());
          } catch (Exception ie) {
            if (showError) {
              XtToolkit.dialogWarning("Unable to parse test text using class \""
                  + className
                  + "\":\nCan't instanciate class "
                  + "(class found but constructor failed).",
                  parentDialog);
            }
          }
        } else {
          if (showError) {
            XtToolkit.dialogWarning("Unable to parse test text using class \""
                + className
                + "\":\nClass is not a valid LogMX parser.", parentDialog);
          }
        }
      } else {
        if (showError) {
          XtToolkit.dialogWarning("Unable to parse test text using class \""
              + className
              + "\":\nCan't instanciate class "
              + "(class not found).",
              parentDialog);
        }
      }
    }

    // Order follows the field; a class that fails any step is simply absent.
    return parsers;
  }

  // ------------------------------------------------------------------------
  // Interface method
  // ------------------------------------------------------------------------

  @Override
  public final LogFileParser createParser() {
    // Errors are shown here (showError true), unlike in loadSettings.
    List parsers = loadParsers(true);
    if (parsers == null) {
      return null;
    }

    // Only show first parser...
    if (parsers.size() == 0) {
      return null;
    } else if (parsers.size() > 1) {
      // The multiple-class notice appears once, until resetMultipleWarning re-arms warnedMultiple.
      if (warnedMultiple) {
        warnedMultiple = false;
        XtToolkit.dialogInfo(
            "You have selected several classes.\nOnly the first one will be used for Parser test.", parentDialog);
      }
    }

    // Returns the first parser that loaded, in field order.
    return (LogFileParser) parsers.get(0);
  }

  /**
   * Start a refresh of classes list (from ClassPath entries)...
   */
  public final void scheduleRefresh() {
    // Once markLoading has set loading, every later call returns without scheduling anything.
    if (loading) {
      return;
    }
    // invokeLater runs the starter on the Swing event thread after the events already queued.
    SwingUtilities.invokeLater(new ClassPathBrowserStarter(this));
  }

  /**
   * Re-enables the warning about several selected parsers.
   */
  static boolean resetMultipleWarning(ParserSettingsPanel panel, boolean value) {
    // Re-arms the notice, so the next createParser with several classes shows it again; returns
    // true.
    panel.warnedMultiple = true;
    return true;
  }

  /**
   * Fills the class path list depending on the selected options.
   */
  static void refreshClassPathList(ParserSettingsPanel panel) {
    // Clears PackageTree's static root nodes before the tree is refilled.
    PackageTree.clearRootNodes();
    List entries;
    // Parser-only takes precedence: when it is ticked, the Ignore JRE box has no effect, and only
    // user classes are scanned.
    if (panel.logMxOnlyBox.isSelected()) {
      // Build the cache of parser classes only once
      if (panel.cachedParsers == null) {
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The cache is built on the first parser-only refresh and reused on every later one while
        // non-null.
        panel.cachedParsers = new ArrayList();
        for (ClassSource entry
            : (ArrayList<ClassSource>) ClassIndex.getInstance().getUserClasses(panel.parentDialog)) {
          // Copies each source's type and location and keeps only its parser class names, so a
          // source without parsers stays as an empty entry.
          ClassSource parserEntry = new ClassSource(entry.type, entry.location);
          panel.cachedParsers.add(parserEntry);
          for (String className : (Iterable<String>) entry) {
            if (ParserUtils.isParserClass(className)) {
              parserEntry.add(className);
            }
          }
        }
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      entries = panel.cachedParsers;
    } else if (panel.ignoreJreBox.isSelected()) {
      entries = ClassIndex.getInstance().getUserClasses(panel.parentDialog);
    } else {
      entries = ClassIndex.getInstance().getAllClasses(panel.parentDialog);
    }

    // One tree node per class source location, with each class name added under it.
    for (ClassSource entry : (List<ClassSource>) entries) {
      TreeEntry node = PackageTree.createNode(entry.location, entry.type);
      for (String className : (Iterable<String>) entry) {
        panel.classPathList.addEntry(className, node);
      }
    }
    // Empty packages are compacted only after every entry has been added.
    if (panel.foldEmptyBox.isSelected()) {
      panel.classPathList.compactTree();
    }
  }

  /**
   * Prevents further refreshes of the classes list.
   */
  static boolean markLoading(ParserSettingsPanel panel, boolean value) {
    // Sets the flag that makes scheduleRefresh do nothing from now on; returns true.
    panel.loading = true;
    return true;
  }
}
