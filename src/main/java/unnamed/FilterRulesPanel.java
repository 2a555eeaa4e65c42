/*
 * Panel holding a vertical stack of criteria rows, one SearchController each, beside icon buttons
 * that add a row, show recently used filters and, unless read-only, apply them. The filters list
 * and the filterList component are kept in step: every add or remove changes both, then lays out
 * again and recomputes which row shows which controls. removeFilter never drops the last row; it
 * resets it instead. applyFilters collects criteria through getFilters, which reports the first
 * invalid row in an error dialog and throws, then stores the list on the current tab as pending
 * and refilters that tab.
 */
package unnamed;

import com.tortaria.logmx.business.SearchCriteria;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public final class FilterRulesPanel extends JPanel
{
   
   private JPanel filterList = null;
   /**
    * Rows in display order; index 0 is the row that editFirstFilter focuses and the only one that
    * can show the delete control.
    */
   List filters = new ArrayList();
   JLabel addButton = null;
   JLabel recentButton = null;
   JLabel applyButton = null;
   
   private MainFrame mainWindow = null;
   private boolean readOnly = false;
   FieldPanel filterHost = null;                 
   
   private JDialog dialog = null;                             
 
   
   private static final ImageIcon addIcon =
      new ImageIcon(XtToolkit.getPicsFile("gfx_filter_add.png"));
   private static final ImageIcon addHotIcon =
      new ImageIcon(XtToolkit.getPicsFile("gfx_filter_add_hot.png"));
   
   private static final ImageIcon reuseIcon =
      new ImageIcon(XtToolkit.getPicsFile("gfx_filter_reuse.png"));
   private static final ImageIcon reuseHotIcon =
      new ImageIcon(XtToolkit.getPicsFile("gfx_filter_reuse_hot.png"));
   
   private static final ImageIcon applyIcon =
      new ImageIcon(XtToolkit.getPicsFile("gfx_filter_apply.png"));
   private static final ImageIcon applyHotIcon =
      new ImageIcon(XtToolkit.getPicsFile("gfx_filter_apply_hot.png"));
   
   public FilterRulesPanel(boolean readOnly)
   {
      super(new BorderLayout());
      this.readOnly = readOnly;
      // Cached main window, used by applyFilters and as the parent of error dialogs.
      mainWindow = MainFrame.getInstance();
      
      addButton = UiUtils.createIconButton(
            addIcon, addHotIcon, "Add a filter",
            new FilterPanelAddTask(this));
      
      recentButton = UiUtils.createIconButton(
            reuseIcon, reuseHotIcon, "Recently used filters",
            new PopupShowTask(this));
                              

      applyButton = UiUtils.createIconButton(
            applyIcon, applyHotIcon, "Apply filter(s)",
            new ConditionalRunTask(this));
                                                              
      filterHost = new FieldPanel(this);

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 2));
      buttons.add(addButton);
      buttons.add(recentButton);
      // The apply button is still created in read-only mode, so setEnabled can reference it, but
      // it is not shown.
      if (!this.readOnly) buttons.add(applyButton);
      buttons.setBorder(new EmptyBorder(0, 0, 5, 0));
      JPanel wrapper = new JPanel(new BorderLayout());
      wrapper.add(buttons, BorderLayout.SOUTH);
      // BoxLayout needs its target container when built, so the panel is created first and given
      // its BoxLayout next.
      filterList = new JPanel(null);
      filterList.setLayout(new BoxLayout(filterList, BoxLayout.Y_AXIS));
      add(filterList, BorderLayout.CENTER);
      add(wrapper, BorderLayout.EAST);
      // Starts with one empty row.
      addFilter();
   }
   
   public final void addFilter()
   {
      SearchController controller = new SearchController(this);
      filterList.add(controller);
      filters.add(controller);
      refreshLayout();
      updateFilterControls();
   }
   
   public final void removeFilter(SearchController controller)
   {
      // Last row: cleared rather than removed so one row remains; in an editable panel the session
      // manager's panel is also hidden.
      if (filters.size() == 1)
      {
         controller.resetFilter();
         if (!readOnly)
         {
            MainFrame.getInstance().getSessionManager().setPanelVisible(false);
         }
      }
      else // multiple filters
      {
         filterList.remove(controller);
         filters.remove(controller);
         refreshLayout();
         updateFilterControls();
      }
   }
   
   private final void updateFilterControls()
   {
      // Only the first row can get the delete control, and only when more than one row exists;
      // every row except the first gets the other controls. E.g. with three rows: row 0 gets
      // (false, true), rows 1 and 2 get (true, false).
      boolean showDel = filters.size() > 1;
      int cnt = 0;
      for (Iterator i = filters.iterator(); i.hasNext(); )
      {
         SearchController sc = (SearchController) i.next();
         sc.setControlsVisible(cnt++ != 0, showDel);
         showDel = false;
      }
   }
   
   private final void refreshLayout()
   {
      revalidatePanel(this);
      revalidatePanel(filterList);
   }
   
   private static final void revalidatePanel(JPanel p)
   {
      p.updateUI();
      p.validate();
      p.doLayout();
      p.repaint();
   }
   
   final void applyFilters()
   {
      // getFilters has already shown the error dialog, so a failure here just returns without
      // touching the tab.
      List currentFilter = null;
      try
      {
         currentFilter = getFilters();
      }
      catch (Exception ex)
      {
         return;
      }
      FilterRule fr = new FilterRule(currentFilter);
      FieldPanel.refreshAll(fr);
      // The criteria are stored on the current tab as pending, then that same tab is refiltered.
      mainWindow.getCurrentTab().pending = currentFilter;
      mainWindow.refilterTab(mainWindow.getCurrentTab());
   }
   
   public final void setFilters(List filterSet)
   {
      // Shrinks by removing row 0 repeatedly. With an empty target the last row is only reset,
      // never removed, so the loop could not reach zero; the check returns once removeFilter left
      // the row in place, skipping the apply loop.
      int newSize = filterSet.size();
      while (filters.size() > newSize)
      {
         SearchController first = (SearchController) filters.get(0);
         removeFilter(first);
         if (filterSet.isEmpty() && filters.contains(first)) return;
      }
      while (filters.size() < newSize) addFilter();
      int cnt = 0;
      for (Iterator i = filters.iterator(); i.hasNext(); )
      {
         SearchController sc = (SearchController) i.next();
         sc.applyFilter((SearchCriteria) filterSet.get(cnt++));
      }
   }
   
   public final List getFilters() throws Exception
   {
      List list = new ArrayList(filters.size());
      // Row numbers in messages are 1-based: cnt starts at 1 and advances only after a row
      // succeeds, so a failure in the third row reports #3. Bad regex syntax is rethrown wrapped
      // and other failures as they are, both after an error dialog; rows after the failing one are
      // not read.
      int cnt = 1;
      for (Iterator i = filters.iterator(); i.hasNext(); )
      {
         SearchController sc = (SearchController) i.next();
         try
         {
            list.add(sc.getFilter());
            ++cnt;
         }
         catch (PatternSyntaxException psx)
         {
            String msg = "Invalid regular expression syntax on filter #" + cnt;
            XtToolkit.dialogError(msg + ":\n\n"
                  + LogUtils.describeThrowable(psx), mainWindow);
            throw new Exception(
                  msg, psx);
         }
         catch (Exception ex)
         {
            XtToolkit.dialogError("Filter #" + cnt + " is not valid:\n\n"
                  + LogUtils.describeThrowable(ex), mainWindow);
            throw ex;
         }
      }
      return list;
   }
   
   @Override
   public final void setEnabled(boolean enabled)
   {
      // Disabling the panel does not reach its child buttons and rows, so each one is set
      // explicitly.
      super.setEnabled(enabled);
      addButton.setEnabled(enabled);
      applyButton.setEnabled(enabled);
      recentButton.setEnabled(enabled);
      for (Iterator i = filters.iterator(); i.hasNext(); )
      {
         SearchController sc = (SearchController) i.next();
         sc.setEnabled(enabled);
      }
   }
   
   public final boolean isReadOnly()
   {
      return readOnly;
   }

   public final void resetFilters()
   {
      FieldPanel.unregister(filterHost);
   }

   public final void resetFilterStates()
   {
      for (Iterator i = filters.iterator(); i.hasNext(); )
      {
         SearchController sc = (SearchController) i.next();
         sc.refreshFieldNames();
      }
   }
   
   public final void editFirstFilter()
   {
      if (!filters.isEmpty())
      {
         ((SearchController) filters.get(0)).focusText();
      }
   }
   
   public final void addDefaultFilters()
   {
      // Two criteria with fixed arguments replace the current rows. If building one throws, the
      // trace is printed and whatever was added is applied; an empty list just resets the single
      // remaining row.
      List list = new ArrayList(2);
      try
      {
         list.add(new SearchCriteria(true, 1,
               (byte) 8, SearchCriteria.EPOCH, false));
         list.add(new SearchCriteria(true, 1,
               (byte) 9, SearchCriteria.EPOCH, false));
      }
      catch (Exception ex) { ex.printStackTrace(); }
      setFilters(list);
      if (!filters.isEmpty())
      {
         // Deferred with invokeLater so the first row is refreshed on the event thread after the
         // current event and the row changes above are done.
         SwingUtilities.invokeLater(new RefreshFirstEntryRunnable(this));
      }                  
   }

   public final JDialog getDialog()
   {
      return dialog;
   }

   public final void setDialog(JDialog dialog)
   {
      this.dialog = dialog;
   }

}
