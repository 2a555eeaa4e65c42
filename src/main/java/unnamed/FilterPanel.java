/*
 * Options page listing alerts in a table with edit, add and delete buttons, plus a rate limit made
 * of a count (1, 5 or 10) per time unit. The unit combo maps to milliseconds through a fixed
 * table, and getUnitMillis and setUnitMillis convert between the selection and that number.
 * updateMaxCountChoices narrows the count list to 1 for seconds and restores all three for other
 * units. Edit and delete are enabled from the table selection, both after layout and on every
 * Observer notification. layoutComponents builds the whole view and attaches the listeners, so it
 * runs before the panel is shown.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public final class FilterPanel extends ConfigPanel implements Observer
{
   
   JButton editButton = new JButton(OptionsDialog.editIcon);
   private JButton addButton = new JButton(OptionsDialog.addIcon);
   private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
   
   EntriesTable alertTable = new EntriesTable(this, false);
   public List alerts = null;
   /** Alerts deleted since the dialog was opened; they are detached from the open files on apply. */
   public List pendingAlerts = new ArrayList();
   /**
    * Starts with all three count choices; updateMaxCountChoices may cut it down to just one.
    */
   protected JComboBox maxCountBox =
      new JComboBox(maxCountChoices);
   
   private static final Integer oneCount = new Integer(1);
   private static final Integer fiveCount = new Integer(5);
   private static final Integer tenCount = new Integer(10);
   private static final Object[] maxCountChoices =
   { oneCount, fiveCount, tenCount, };
   
   /**
    * Milliseconds per unit name, with keys matching unitNames. A day is 24 * 3,600,000 =
    * 86,400,000 ms, which still fits in an int.
    */
   private static final java.util.Map unitMillis = new HashMap(4);
   static
   {
      unitMillis.put("second", new Integer(1000));
      unitMillis.put("minute", new Integer(60000));
      unitMillis.put("hour", new Integer(3600000));
      unitMillis.put("day", new Integer(24 * 3600000));
   }
   
   private static final Object[] unitNames =
   { "second", "minute", "hour", "day", };
   private JComboBox unitBox =
      new JComboBox(unitNames);
   
   public FilterPanel(OptionsDialog optionDialog)
   {
      super(optionDialog);
   }
   
   public final void layoutComponents()
   {
      setLayout(new BorderLayout(2, 2));
      // Six rows but only three buttons, so each button takes one sixth of the column height and
      // the lower cells stay empty.
      JPanel buttons = new JPanel(new GridLayout(6, 1, 2, 2));
      buttons.add(editButton);
      buttons.add(addButton);
      buttons.add(deleteButton);
      editButton.setFocusPainted(false);
      addButton.setFocusPainted(false);
      deleteButton.setFocusPainted(false);
      editButton.setToolTipText("Edit alert");
      addButton.setToolTipText("Add alert");
      deleteButton.setToolTipText("Delete alert");
      deleteButton.addActionListener(new DeleteAlertListener(this));
      addButton.addActionListener(new NewAlertListener(this));
      editButton.addActionListener(new EditAlertListener(this));
      alertTable.addMouseListener(new RowDoubleClickListener(this));
      alertTable.addKeyListener(new EnterEscKeyListener(this));
      alertTable.resizeColumns();
      
      unitBox.addItemListener(new StateChangeListener(this));
      
      JButton mailSettings = new JButton("Mail configuration...");
      mailSettings.addActionListener(new OpenMailConfigListener(this));
      
      Border emptyBorder = BorderFactory.createEmptyBorder(8, 4, 8, 0);
      JPanel row1 = new JPanel();
      row1.setBorder(emptyBorder);
      XtToolkit.addComponentsToOneRowGridBag(row1,
        new Component[] {new JLabel("Don't trigger more than "), maxCountBox,
        new JLabel(" alert(s) per "), unitBox, new JLabel("")}, 4);
      JPanel row2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      row2.setBorder(emptyBorder);
      row2.add(mailSettings);
      JPanel controlsPanel =
         new JPanel(new BorderLayout(0, 0));
      controlsPanel.add(row1, BorderLayout.WEST);
      controlsPanel.add(row2, BorderLayout.EAST);
      
      JPanel tablePanel = new JPanel(new BorderLayout(0, 0));
      tablePanel.add(new JScrollPane(alertTable), BorderLayout.CENTER);
      tablePanel.add(controlsPanel, BorderLayout.SOUTH);
      
      add(new JLabel("Known alerts:"), BorderLayout.NORTH);
      add(tablePanel, BorderLayout.CENTER);
      add(buttons, BorderLayout.EAST);
      // Sets edit and delete from the current selection, so they start disabled when no row is
      // selected.
      updateButtons();
   }
   
   /**
    * Any notification from an observed object just re-reads the table selection.
    */
   public final void update(Observable o, Object arg)
   {
      updateButtons();
   }
   
   /**
    * Reads the rows from the table, not from the alerts field.
    */
   public final List getAlerts() { return alertTable.getEntries(); }
   
   public final void setAlerts(List list)
   {
      // Wraps the given list in a new ArrayList, so adding or removing rows in the table does not
      // change the caller's list; the elements themselves are shared.
      this.alertTable.setEntries(new ArrayList(list));
   }
   
   private void updateButtons()
   {
      // Both buttons act on the selection, so they are enabled only while at least one row is
      // selected.
      boolean enabled = alertTable.getSelectedRowCount() > 0;
      editButton.setEnabled(enabled);
      deleteButton.setEnabled(enabled);
   }
   
   public final int getUnitMillis()
   {
      // The combo only holds unitNames entries, each of which is a key in unitMillis.
      String key = unitBox.getSelectedItem().toString();
      return ((Integer) unitMillis.get(key)).intValue();
   }
   
   public final void setUnitMillis(int strategy)
   {
      // Linear search for the unit whose millisecond value equals the argument; e.g. 60000 selects
      // "minute". A value matching no unit leaves the selection unchanged.
      for (Iterator i = unitMillis.entrySet().iterator(); i.hasNext(); )
      {
         Map.Entry entry = (Map.Entry) i.next();
         if (((Integer) entry.getValue()).intValue() == strategy)
         {
            unitBox.setSelectedItem(entry.getKey());
            return;
         }
      }
   }
   
   public final void updateMaxCountChoices()
   {
      // For "second" only a count of 1 is offered. For any other unit the full 1/5/10 list is
      // rebuilt only if it had been cut down, so switching between minute, hour and day keeps the
      // chosen count.
      if (unitBox.getSelectedItem().equals("second"))
      {
         if (maxCountBox.getItemCount() != 1)
         {
            maxCountBox.removeAllItems();
            maxCountBox.addItem(oneCount);
         }
      }
      else
      {
         if (maxCountBox.getItemCount() == 1)
         {
            maxCountBox.removeAllItems();
            maxCountBox.addItem(oneCount);
            maxCountBox.addItem(fiveCount);
            maxCountBox.addItem(tenCount);
         }
      }
   }
   
}
