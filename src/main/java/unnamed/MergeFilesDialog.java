/*
 * Modal dialog for picking at least two open tabs to merge and for choosing between an interlaced
 * and an appended merge. The constructor lists every tab; tabs that are closed or not ready are
 * marked unselectable and labelled. The list renderer, the toggle handler and the select listeners
 * all work on the same listModel of ItemInfo values. Every change to a selection has to be
 * followed by updateOkButton. showDialog blocks until close is called, then returns the chosen
 * tabs or null.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;

public final class MergeFilesDialog extends JDialog
{
  private JButton   okButton         = null;
  JList    fileList         = null;
  /**
   * Set only through close; it stays false when the dialog is shut by the window's close button.
   */
  private boolean   confirmed        = false;
  /**
   * Holds one ItemInfo per listed tab, in tab order, and is also the source for the result of
   * showDialog.
   */
  DefaultListModel listModel        = new DefaultListModel();
  private JCheckBox interlacedCheckBox = new JCheckBox("<HTML>Interlaced merge<BR>(sort entries by timestamp)</HTML>");


  public MergeFilesDialog()
  {
    super(MainFrame.getInstance(), "Merge files...", true);

    // Null tabs are skipped, so the list can be shorter than the tab list.
    Iterator i = MainFrame.getInstance().getTabs().iterator();
    while (i.hasNext() == true)
    {
      FileContext file = (FileContext)i.next();
      if (file == null) continue;

      ItemInfo item = new ItemInfo(this, file);
      // A closed tab is shown with a raw-text prefix and hidden from selection.
      if (file.closed == true)
      {
        item.visible = false;
        item.name    = "[raw-text] " + item.name;
      }
      else if ((file.isReady() == false))
      {
        // A tab that is open but not ready is also made unselectable.
        item.visible = false;
        item.name    = "[invalid-file] " + item.name;
      }
      listModel.addElement(item);
    }

    // create list
    fileList = new JList(listModel);
    // The renderer and the mouse handler get this dialog, so they can reach its list model.
    fileList.setCellRenderer(new CheckListRenderer(this));
    fileList.addMouseListener(new ListToggleMouseHandler(this));

    JPanel centerPanel = new JPanel(new BorderLayout());
    JPanel buttonLeft  = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel buttonRight = new JPanel();
    centerPanel.add(buttonLeft, BorderLayout.WEST);
    centerPanel.add(buttonRight, BorderLayout.EAST);

    JButton all   = new JButton("Select all");
    JButton none  = new JButton("Deselect all");

    GridBagConstraints gridCst = new GridBagConstraints();
    gridCst.insets = new Insets(0, 8, 0, 0);
    // A -1 is passed for the row argument of the layout helper.
    XtToolkit.addComponentsToOneRowGridBag(buttonRight, new Component[] {all, none}, -1, gridCst);

    // set listener
    SelectAllListener l = new SelectAllListener(this, all);
    // One listener serves both buttons; it is given the Select all button.
    all.addActionListener(l);
    none.addActionListener(l);

    buttonLeft.add(interlacedCheckBox);

    JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.add(new JLabel("Select the files to merge:"), BorderLayout.NORTH);
    panel.add(new JScrollPane(fileList), BorderLayout.CENTER);
    panel.add(centerPanel, BorderLayout.SOUTH);
    panel.setBorder(new EmptyBorder(6, 6, 6, 6));

    // create buttons
    okButton = new JButton("OK");
    okButton.addActionListener(new ConfirmListener(this));
    AbstractAction cancelAction = new MergeFilesCancelAction(this, "Cancel");
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 6));
    buttonPanel.add(okButton);
    buttonPanel.add(new JButton(cancelAction));

    // set dialog properties
    getContentPane().setLayout(new BorderLayout(2, 2));
    // okButton and fileList exist before the default-selection step below, which needs both:
    // setAllSelected repaints the list and calls updateOkButton.
    getContentPane().add(panel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    // set default selection
    setAllSelected(true);
    // update OK button state
    updateOkButton();
    // set default interlaced check state
    interlacedCheckBox.setSelected(AppConfig.interlacedMerge);

    // set default button
    okButton.setDefaultCapable(true);
    // Enter triggers OK, and Escape runs the same cancel action as the Cancel button.
    getRootPane().setDefaultButton(okButton);
    XtToolkit.setRootPaneCancelAction(getRootPane(), cancelAction);

    setSize(450, 300);
    XtToolkit.centerWindow(this, MainFrame.getInstance());
  }


  /**
   * Stores the outcome before dispose, so showDialog sees it once setVisible returns.
   */
  protected final void close(boolean status)
  {
    confirmed = status;

    dispose();
  }


  /**
   * Counts the selected items and allows OK only when at least two are selected. With three tabs
   * and one selected, OK is disabled; with two selected, it is enabled.
   */
  final void updateOkButton()
  {
    int count = 0;
    for (int i = 0; i < listModel.getSize(); i++)
    {
      ItemInfo item = (ItemInfo)listModel.get(i);
      if (item.selected == true) count++;
    }

    okButton.setEnabled(count > 1);
  }


  final void setAllSelected(boolean status)
  {
    for (int i = 0; i < listModel.getSize(); i++)
    {
      ItemInfo item = (ItemInfo)listModel.get(i);
      // Hidden items are always deselected, even on Select all. If only one tab is selectable, OK
      // stays disabled.
      item.selected = ((item.visible == true) ? status : false);
    }
    fileList.repaint();

    // update OK button state
    updateOkButton();
  }


  /**
   * The interlaced setting is saved to the config only when the dialog is confirmed; on cancel,
   * null is returned and nothing is saved.
   */
  public final List showDialog()
  {
    setVisible(true);
    if (confirmed == false) return null;

    // save values
    AppConfig.interlacedMerge = interlacedCheckBox.isSelected();

    // return selected items
    List ret = new ArrayList();
    for (int i = 0; i < listModel.getSize(); i++)
    {
      ItemInfo item = (ItemInfo)listModel.get(i);
      // Returns the underlying items of the selected entries, in list order.
      if (item.selected == true) ret.add(item.item);
    }

    return ret;
  }


  /**
   * Reads the check box live, whatever way the dialog was closed.
   */
  public final MergeType getMergeType()
  {
    if (interlacedCheckBox.isSelected() == true) return MergeType.MERGE_TYPE_INTERLACED;

    return MergeType.MERGE_TYPE_APPEND;
  }
}
