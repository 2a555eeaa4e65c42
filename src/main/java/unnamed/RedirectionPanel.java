/*
 * Options page listing level redirections, with Edit, Add and Delete buttons beside the list.
 * buildLayout has to be called before the page is used: it fills the table from the config and
 * wires the buttons. updateButtons enables Edit and Delete only while a row is selected.
 * fillComboBoxes fills the parser and level choices from the registered parsers and known levels.
 * The modified flag is set by callers and read back with isModified; nothing in this panel sets
 * it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelColorEntry;
import com.tortaria.logmx.business.LogLevels;

public final class RedirectionPanel extends ConfigPanel
{
  private JButton      editButton      = new JButton(OptionsDialog.editIcon);
  private JButton      addButton       = new JButton(OptionsDialog.addIcon);
  private JButton      deleteButton    = new JButton(OptionsDialog.deleteIcon);
  /**
   * Table of redirection entries. It receives this panel, and it provides the parser and level
   * combos that refreshComboBoxes fills.
   */
  MenuHolder   table           = new MenuHolder(this);

  protected boolean modified = false;


  public RedirectionPanel(OptionsDialog holder)
  {
    super(holder);
  }


  /**
   * Builds the whole page from scratch, so it should run once per panel.
   */
  public final void buildLayout()
  {
    setLayout(new BorderLayout(2, 2));

    // button panel
    JPanel buttonPanel = new JPanel(new GridLayout(6, 1, 2, 2));
    // The grid has six rows for three buttons, so each button takes one sixth of the column height
    // and the lower half stays empty.
    buttonPanel.add(editButton);
    buttonPanel.add(addButton);
    buttonPanel.add(deleteButton);

    editButton.setFocusPainted(false);
    addButton.setFocusPainted(false);
    deleteButton.setFocusPainted(false);

    editButton.setToolTipText("Edit redirection");
    addButton.setToolTipText("Add redirection");
    deleteButton.setToolTipText("Delete redirection");

    // set listeners
    deleteButton.addActionListener(new RedirectionRemoveAction(this));
    addButton.addActionListener(new NewItemListener(this));
    editButton.addActionListener(new ConfirmActionListener(this));

    // The table starts from the redirections stored in the global config; edits are read back with
    // getRedirections.
    table.setEntries(AppConfig.redirections);
    table.resetColumnWidths();
    // Escape in the table is handled by a listener that receives this panel.
    table.addKeyListener(new RedirectionEscapeKeyListener(this));

    // create bottom panel
    JPanel bottomPanel = new JPanel(new BorderLayout(0, 0));
    // create text to be displayed
    String message = "You may use level-redirections if several parsers use a same Level.";

    JLabel bottom = new JLabel(message, UiUtils.infoIcon, JLabel.LEFT);
    bottom.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
    bottomPanel.add(new JScrollPane(table), BorderLayout.CENTER);
    bottomPanel.add(bottom, BorderLayout.SOUTH);

    // add everything to panel
    add(new JLabel("Known redirections:"), BorderLayout.NORTH);
    add(bottomPanel, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.EAST);

    // No row is selected yet, so Edit and Delete start disabled; Add is never disabled here.
    updateButtons();
  }


  public final List getRedirections()
  {
    return table.getEntries();
  }


  public final void updateButtons()
  {
    // Any selection, even of several rows, enables both Edit and Delete.
    boolean status = (table.getSelectedRowCount() > 0);

    editButton.setEnabled(status);
    deleteButton.setEnabled(status);
  }


  /**
   * Passes null as the second level combo, so only one level list is refilled.
   */
  public final void refreshComboBoxes()
  {
    fillComboBoxes(table.getParserCombo(), table.getLevelCombo(), null);
  }


  /**
   * Fill the parser combo box with all registered parsers and the level combo boxes with all levels
   */
  public static void fillComboBoxes(JComboBox parsers, JComboBox l1, JComboBox l2)
  {
    // Each combo is emptied first, so repeated calls do not duplicate items.
    parsers.removeAllItems();
    // The all-parsers choice is always index 0. With two registered parsers the combo holds three
    // items, and parser i is at index i plus 1.
    parsers.addItem("<all parsers>");

    // Parsers are listed by name in registration order.
    Iterator i = com.tortaria.logmx.AppConfig.registeredParsers.iterator();
    while (i.hasNext() == true)
    {
      ParserEntry entry = (ParserEntry)i.next();
      parsers.addItem(entry.getParser().getName());
    }

    // Levels come from the global level list, in its order.
    l1.removeAllItems();
    i = LogLevels.getAllLevels().iterator();
    while (i.hasNext() == true)
    {
      LevelColorEntry ll = (LevelColorEntry)i.next();
      l1.addItem(ll.name);
    }

    // l2 is optional. When it is given it gets the same level list as l1.
    if (l2 != null)
    {
      l2.removeAllItems();
      i = LogLevels.getAllLevels().iterator();
      while (i.hasNext() == true)
      {
        LevelColorEntry ll = (LevelColorEntry)i.next();
        l2.addItem(ll.name);
      }
    }
  }


  public final boolean isModified()
  {
    return modified;
  }


  public final void setModified(boolean status)
  {
    modified = status;
  }
}
