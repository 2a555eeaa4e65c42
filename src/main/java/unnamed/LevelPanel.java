/*
 * Shows the known levels as a tree with edit, add, delete and move buttons whose enabled state
 * follows the tree selection. updateButtons must run on each selection change: besides toggling
 * the buttons, it stores the selected entry in selectedLevel, which saveLevel later passes to the
 * edit dialog. A confirmed edit sets the modified flag, which isModified reports and clearModified
 * resets.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import com.tortaria.logmx.business.LevelColorEntry;

public final class LevelPanel extends ConfigPanel
{
  private JButton editButton = new JButton(OptionsDialog.editIcon);
  private JButton addButton = new JButton(OptionsDialog.addIcon);
  private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
  JButton moveUpButton = new JButton(OptionsDialog.upIcon);
  private JButton moveDownButton = new JButton(OptionsDialog.downIcon);
  TreeView levelTree = new TreeView(this);
  /**
   * Set only by updateButtons and read by saveLevel. It holds the entry of the last selection,
   * which may be null.
   */
  private LevelColorEntry selectedLevel = null;
  protected boolean modified = false;

  public LevelPanel(OptionsDialog ownerDialog)
  {
    super(ownerDialog);
  }

  public final void initLayout()
  {
    setLayout(new BorderLayout(2, 2));
    JPanel buttonPanel = new JPanel(new GridLayout(6, 1, 2, 2));
    buttonPanel.add(this.editButton);
    buttonPanel.add(this.addButton);
    buttonPanel.add(this.deleteButton);
    buttonPanel.add(this.moveUpButton);
    buttonPanel.add(this.moveDownButton);
    this.editButton.setFocusPainted(false);
    this.addButton.setFocusPainted(false);
    this.deleteButton.setFocusPainted(false);
    this.moveUpButton.setFocusPainted(false);
    this.moveDownButton.setFocusPainted(false);
    this.editButton.setToolTipText("Edit level");
    this.addButton.setToolTipText("Add level to selected group");
    this.deleteButton.setToolTipText("Delete level");
    this.moveUpButton.setToolTipText("Move level up (more priority)");
    this.moveDownButton.setToolTipText("Move level down (less priority)");
    IndentListener listener = new IndentListener(this);
    this.moveUpButton.addActionListener(listener);
    this.moveDownButton.addActionListener(listener);
    this.deleteButton.addActionListener(new RemoveLevelListener(this));
    this.addButton.addActionListener(new AddGroupListener(this));
    this.editButton.addActionListener(new PanelActionListener(this));
    // All buttons start disabled, and updateButtons enables them once a node is selected.
    this.addButton.setEnabled(false);
    this.deleteButton.setEnabled(false);
    this.moveDownButton.setEnabled(false);
    this.moveUpButton.setEnabled(false);
    this.editButton.setEnabled(false);
    this.add(new JLabel("Known levels:"), "North");
    this.add(new JScrollPane(this.levelTree), "Center");
    this.add(buttonPanel, "East");
  }

  public final void updateButtons()
  {
    TreePath path = this.levelTree.getSelectionPath();
    if(path != null)
    {
      TreeNodeItem item = (TreeNodeItem)path.getLastPathComponent();
      // Header nodes group levels: they allow adding, but not editing, deleting or moving.
      boolean flag1 = !item.isHeader();
      selectedLevel = item.getEntry();
      // The "<NO_LEVEL>" entry may be edited or moved but never deleted.
      boolean flag2 = (this.selectedLevel != null)&&("<NO_LEVEL>".equals(this.selectedLevel.name));
      this.editButton.setEnabled(flag1);
      // Add stays enabled on headers as well, because it adds a level to the selected group.
      this.addButton.setEnabled(true);
      this.deleteButton.setEnabled(flag1&&!flag2);
      this.moveUpButton.setEnabled(flag1);
      this.moveDownButton.setEnabled(flag1);
    }
    else
    {
      this.editButton.setEnabled(false);
      this.addButton.setEnabled(false);
      this.deleteButton.setEnabled(false);
      this.moveUpButton.setEnabled(false);
      this.moveDownButton.setEnabled(false);
    }
  }

  public final void onLevelChanged(TreeNodeItem treeNodeItem)
  {
    // Header nodes are ignored, so only level nodes open the edit dialog.
    if(!treeNodeItem.isHeader())
      saveLevel();
  }

  protected final void saveLevel()
  {
    // The dialog edits the entry captured by the latest updateButtons call, not the node passed to
    // onLevelChanged.
    DialogController controller = new DialogController(this.config, this.selectedLevel, TreeView.getEntriesMap());
    if(controller.showDialog())
    {
      this.modified = true;
      this.levelTree.updateUI();
      this.levelTree.repaint();
    }
  }

  public final TreeView getLevelTree()
  {
    return this.levelTree;
  }

  public final boolean isModified()
  {
    return this.modified;
  }

  public final void clearModified(boolean paramBoolean)
  {
    this.modified = false;
  }
}
