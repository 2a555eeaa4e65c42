package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * Color chooser panel listing the existing levels, one of which can be selected.
 */

public final class ExistingLevelsChooserPanel extends AbstractColorChooserPanel
{
  /**
   * Constructs the chooser from the given levels, sorted.
   */
  public ExistingLevelsChooserPanel(DialogController dialog, Map levels)
  {
    // Single selection because one level is chosen; the model is filled after the list is wired
    // up.
    this.levelList = new JList(this.listModel);
    this.levelList.setCellRenderer(new EntryCellRenderer());
    this.levelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.levelList.addListSelectionListener(new ColorSelectionHandler(this));
    this.levelList.addMouseListener(new LevelListDoubleClickListener(this, dialog));
    // The map's values are copied so sorting leaves the caller's map untouched.
    List levelsClone = new ArrayList(levels.values());

    // Items enter the model in comparator order and keep that order.
    Collections.sort(levelsClone, new EntryComparator(this));

    Iterator iterator = levelsClone.iterator();

    while (iterator.hasNext())
    {
      this.listModel.addElement(iterator.next());
    }
  }

  // List of the existing levels
  JList levelList = null;
  private DefaultListModel listModel = new DefaultListModel();

  /**
   * Builds the panel GUI.
   */
  protected final void buildChooser()
  {
    // The list fills the panel and scrolls when the levels overflow it.
    this.setLayout(new BorderLayout());
    this.add(new JScrollPane(this.levelList), BorderLayout.CENTER);
  }

  /**
   * Nothing to update.
   */
  public final void updateChooser()
  {
  }

  /**
   * Returns the panel name.
   */
  public final String getDisplayName()
  {
    return "Existing levels";
  }

  /**
   * Returns the small display icon. We have none.
   */
  public final Icon getSmallDisplayIcon()
  {
    return null;
  }

  /**
   * Returns the large display icon. We have none.
   */
  public final Icon getLargeDisplayIcon()
  {
    return null;
  }
}
