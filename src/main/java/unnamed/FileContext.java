/*
 * Holds the state of one opened file: its name, type and readiness flag, plus public manager,
 * parser, entry-list and GUI references that other code fills in and reads directly. Identity
 * rests on an integer id that the public constructor draws from a static counter, and equals and
 * hashCode use only that id. The private constructor, reached through create(), sets the same
 * defaults but draws no id. Most references start null, while the entry lists, pending list,
 * history and flags array start empty, so callers can add to them at once.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Model representing a single opened file: its name, its type, its manager and parser,
 * and the GUI components that display it.
 */
public final class FileContext
{
  /**
   * Stays -1 for instances built through create().
   */
  private int fileId = -1; // unique ID of this context
  private ResultType fileType = ResultType.TYPE_EMPTY; // type of this context
  private static int idCounter; // Global auto-increment counter for file context IDs
  /**
   * Defaults to false; only setReady changes it here.
   */
  private boolean ready;

  static
  {
    idCounter = -1;
  }

  public String fileName;
  public ComponentRoot fileSource;
  public LogEntriesTable document;
  public com.tortaria.logmx.mgr.FileLoader manager;
  public LogFileManager fileManager;
  public LogFileParser fileParser;
  public com.tortaria.logmx.mgr.AutoRefreshTask fileProcessor;
  public AutoRefreshPanel fileInfo;
  public List entries;
  public List entryList;
  public com.tortaria.logmx.business.SelectionStore fileBusiness;
  public boolean loading;
  public boolean dirty;
  public boolean closed;
  public LogFileParser secondaryParser;
  public SearchIterator filter;
  public EntryHistory searchState;
  public EntryMarkerBar result;
  public Set selectedKeys;
  public List pending;
  public boolean indexed;
  public boolean[] flags;
  public FileModifNotifier listener;
  public boolean visible;
  public boolean modified;
  public int position;
  public com.tortaria.logmx.business.LogEntry businessModel;

  // GUI components, etc.
  public JComponent view;
  public JPanel panel;
  public JScrollPane scrollPane;
  public FilterRulesPanel tableModel;
  public NavigableTextArea tableView;
  public boolean selected;
  public int lastRow;
  public OpenOptions tree;
  public final List allEntries;
  public List results;
  public Set keys;

  public FileContext(String fullname, ResultType ftype)
  {
    this.filter = null;
    this.searchState = new EntryHistory();
    this.result = null;
    this.selectedKeys = null;
    this.pending = new ArrayList();
    this.indexed = false;
    // A zero-length array, so a loop over flags does nothing until the array is replaced.
    this.flags = new boolean[0];
    this.listener = null;
    this.panel = null;
    this.scrollPane = null;
    this.allEntries = new ArrayList();
    this.results = null;
    this.keys = null;
    this.secondaryParser = null;
    this.fileProcessor = null;
    this.fileInfo = null;
    this.businessModel = null;
    this.fileParser = null;
    this.fileSource = null;
    this.fileManager = null;
    this.manager = null;
    this.document = null;
    this.fileBusiness = null;
    this.entries = null;
    this.entryList = new ArrayList();
    this.fileName = null;
    this.loading = false;
    this.dirty = false;
    this.closed = false;
    this.visible = false;
    this.position = 0;
    this.view = null;
    this.tableModel = null;
    this.tableView = null;
    // Starts at -1, while position starts at 0.
    this.lastRow = -1;
    this.tree = null;
    
    // Pre-increment from -1 gives the first context id 0, the second id 1, and so on; the counter
    // is never reset.
    this.fileId = ++idCounter;
    this.fileName = fullname;
    this.fileType = ftype;
  }

  /**
   * Leaves fileId at -1, so every context made here equals every other one made here and hashes to
   * -1.
   */
  private FileContext()
  {
    this.filter = null;
    this.searchState = new EntryHistory();
    this.result = null;
    this.selectedKeys = null;
    this.pending = new ArrayList();
    this.indexed = false;
    this.flags = new boolean[0];
    this.listener = null;
    this.panel = null;
    this.scrollPane = null;
    this.allEntries = new ArrayList();
    this.results = null;
    this.keys = null;
    this.secondaryParser = null;
    this.fileProcessor = null;
    this.fileInfo = null;
    this.businessModel = null;
    this.fileParser = null;
    this.fileSource = null;
    this.fileManager = null;
    this.manager = null;
    this.document = null;
    this.fileBusiness = null;
    this.entries = null;
    this.entryList = new ArrayList();
    this.fileName = null;
    this.loading = false;
    this.dirty = false;
    this.closed = false;
    this.visible = false;
    this.position = 0;
    this.view = null;
    this.tableModel = null;
    this.tableView = null;
    this.lastRow = -1;
    this.tree = null;
  }

  public static FileContext create()
  {
    return new FileContext();
  }

  public final int getId()
  {
    return this.fileId;
  }

  /**
   * True only for TYPE_EMPTY, so a context from create() is empty until setType gives it another
   * type.
   */
  public final boolean isEmpty()
  {
    if (this.fileType == ResultType.TYPE_EMPTY)
    {
      return true;
    }

    return false;
  }

  public final boolean isReady()
  {
    return this.ready;
  }

  public final void setReady(boolean value)
  {
    this.ready = value;
  }

  public final ResultType getType()
  {
    return this.fileType;
  }

  public final void setType(ResultType dt)
  {
    this.fileType = dt;
  }

  /**
   * Compares ids only; two contexts with the same id are equal even if their file names differ.
   */
  public final boolean equals(Object obj)
  {
    if ((obj != null) && ((obj instanceof FileContext)))
    {
      if (((FileContext)obj).fileId == this.fileId)
      {
        return true;
      }

      return false;
    }

    return false;
  }

  /**
   * Returns the id itself, so contexts that equals treats as equal get the same hash.
   */
  public final int hashCode()
  {
    return this.fileId;
  }

  public final String toString()
  {
    return "[FileContext id=" + this.fileId + ", ready=" + this.ready + ", fileName=" + this.fileName + "]";
  }
}
