/*
 * Builds the Tools menu and its toolbar buttons, wiring thirteen actions to buttons, menu items,
 * mnemonics and accelerators, and keeps their enabled state in step with the controller. The
 * constructor creates the buttons first because every action takes its icon from one, then binds
 * actions to buttons, then builds the menu items. populate and updateState recompute enablement
 * from the controller's loading, selection, file and tab state. updateState(true) refreshes only
 * delta-T, while false refreshes every action and resyncs the auto-refresh toggle and its menu
 * label, clearing handleEvents around that programmatic toggle change.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileManager;
import com.xtcorp.xtlnf.XtMenuItem;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class ToolbarHolder
      extends ControllerMenu
{
   public ToolbarHolder(MainFrame mainFrame)
   {
      // Menu title Tools with T as its mnemonic; the controller used throughout comes from the
      // ControllerMenu base.
      super("Tools", KeyEvent.VK_T, mainFrame);

      // The buttons must exist before the actions, because each action constructor below reads its
      // icon from a button.
      deltaTButton   = XtToolkit.createToolbarButton("delta_t");
      optionsButton  = XtToolkit.createToolbarButton("options");
      deleteButton   = XtToolkit.createToolbarButton("delete");
      flushButton    = XtToolkit.createToolbarButton("flush");
      exportButton   = XtToolkit.createToolbarButton("export");
      memoryStatusButton   = XtToolkit.createToolbarButton("mem_status");
      autoRefreshButton    = XtToolkit.createToolbarToggleButton("auto_refresh");
      alertsButton         = XtToolkit.createToolbarButton("alerts");
      mergeButton          = XtToolkit.createToolbarButton("merge");
      correlateButton      = XtToolkit.createToolbarButton("correlate");
      statisticsButton     = XtToolkit.createToolbarButton("stats");
      calendarButton       = XtToolkit.createToolbarButton("calendar");
      
      // Every action gets this holder; AlertsAction, for one, reaches the controller through it.
      // Auto-refresh has two actions, one for the toolbar toggle and one for the menu item, both
      // using the toggle's icon.
      deltaTAction         = new ComputeDeltaTimeAction(this, "Compute delta-T", deltaTButton.getIcon());
      optionsAction        = new OwnerInvokeAction(this, "Options...", optionsButton.getIcon());
      deleteAction         = new DeleteFileAction(this, "Delete file", deleteButton.getIcon());
      flushAction          = new IconDelegateAction(this, "Flush file", flushButton.getIcon());
      exportAction         = new ExportEntriesAction(this, "Export log entries...", exportButton.getIcon());
      memoryStatusAction   = new OwnerPerformAction(this, "Show memory status", memoryStatusButton.getIcon());
      alertsAction         = new AlertsAction(this, "Alerts...", alertsButton.getIcon());
      mergeAction          = new LaunchAboutAction(this, "Merge files...", mergeButton.getIcon());
      correlateAction      = new CorrelateAction(this, "Correlate...", correlateButton.getIcon());
      autoRefreshAction    = new ToggleAction(this, "Auto refresh file content", autoRefreshButton.getIcon());
      enableAutoRefreshAction = new AutoRefreshMenuAction(this, "Enable file auto-refresh", autoRefreshButton.getIcon());
      statisticsAction     = new StopAction(this, "Statistics...", statisticsButton.getIcon());
      calendarAction       = new ShortcutAction(this, "Calendar", calendarButton.getIcon());
      
      // Only these five buttons are bound to actions; the other seven are used here only as icon
      // sources for menu items.
      deltaTButton.setAction(deltaTAction);
      optionsButton.setAction(optionsAction);
      exportButton.setAction(exportAction);
      autoRefreshButton.setAction(autoRefreshAction);
      calendarButton.setAction(calendarAction);
      
      // Tooltips repeat the action names, except for calendar, whose tooltip describes its date
      // and time filtering.
      deltaTButton.setToolTipText((String)deltaTAction.getValue(Action.NAME));
      optionsButton.setToolTipText((String)optionsAction.getValue(Action.NAME));
      exportButton.setToolTipText((String)exportAction.getValue(Action.NAME));
      autoRefreshButton.setToolTipText((String)autoRefreshAction.getValue(Action.NAME));
      calendarButton.setToolTipText("Filter log entries by date/time");

      deltaTMenuItem          = new XtMenuItem(deltaTAction, KeyEvent.VK_C, deltaTButton.getHotIcon());
      optionsMenuItem         = new XtMenuItem(optionsAction, KeyEvent.VK_O, optionsButton.getHotIcon());
      deleteMenuItem          = new XtMenuItem(deleteAction, KeyEvent.VK_D, deleteButton.getHotIcon());
      flushMenuItem           = new XtMenuItem(flushAction, KeyEvent.VK_F, flushButton.getHotIcon());
      exportMenuItem          = new XtMenuItem(exportAction, KeyEvent.VK_E, exportButton.getHotIcon());
      memoryStatusMenuItem    = new XtMenuItem(memoryStatusAction, KeyEvent.VK_M, memoryStatusButton.getHotIcon());
      // The auto-refresh menu item is bound to enableAutoRefreshAction, while the toolbar toggle
      // uses autoRefreshAction; updateState enables both under the same condition.
      autoRefreshMenuItem     = new XtMenuItem(enableAutoRefreshAction, KeyEvent.VK_A, autoRefreshButton.getHotIcon());
      alertsMenuItem          = new XtMenuItem(alertsAction, 'l', alertsButton.getHotIcon());
      mergeMenuItem           = new XtMenuItem(mergeAction, 'r', mergeButton.getHotIcon());
      correlateMenuItem       = new XtMenuItem(correlateAction, 't', correlateButton.getHotIcon());
      statisticsMenuItem      = new XtMenuItem(statisticsAction, KeyEvent.VK_S, statisticsButton.getHotIcon());
      calendarMenuItem        = new XtMenuItem(calendarAction, 'a', calendarButton.getHotIcon());
      
      // The uppercase char widens to an int key code, so 'D' becomes 68, which equals
      // KeyEvent.VK_D; export, memory status, alerts, merge and correlate get no accelerator.
      deleteMenuItem.setAccelerator     (KeyStroke.getKeyStroke('D', InputEvent.CTRL_DOWN_MASK));
      flushMenuItem.setAccelerator      ( KeyStroke.getKeyStroke('E',InputEvent.CTRL_DOWN_MASK));
      optionsMenuItem.setAccelerator    ( KeyStroke.getKeyStroke('T',InputEvent.CTRL_DOWN_MASK));
      deltaTMenuItem.setAccelerator     ( KeyStroke.getKeyStroke('X',InputEvent.ALT_DOWN_MASK));
      autoRefreshMenuItem.setAccelerator( KeyStroke.getKeyStroke('R',InputEvent.CTRL_DOWN_MASK));
      statisticsMenuItem.setAccelerator ( KeyStroke.getKeyStroke('S',InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK));
      calendarMenuItem.setAccelerator   ( KeyStroke.getKeyStroke('C',InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK));
      
      // Separators group the items: analysis tools, auto-refresh and alerts, multi-file tools,
      // file operations, memory status, then options.
      add(deltaTMenuItem);
      add(exportMenuItem);
      add(statisticsMenuItem);
      add(calendarMenuItem);
      addSeparator();
      add(autoRefreshMenuItem);
      add(alertsMenuItem);
      addSeparator();
      add(mergeMenuItem);
      add(correlateMenuItem);
      addSeparator();
      add(flushMenuItem);
      add(deleteMenuItem);
      addSeparator();
      add(memoryStatusMenuItem);
      addSeparator();
      add(optionsMenuItem);
   }

   /**
    * Passes false so that populating the menu refreshes the full state, including the auto-refresh
    * toggle and its label.
    */
   @Override
   public final void populate()
   {
      updateState(false);
   }

   /**
    * With tabState true, only delta-T is recomputed; with false, the file, tab, alerts and
    * auto-refresh state is recomputed as well. While the controller is loading, delta-T and every
    * action that needs a usable file stay disabled.
    */
   public final void updateState(boolean tabState)
   {
      // noThread is true when the controller is not loading, and most actions below require it.
      boolean noThread = !controller.isLoading();

      deltaTAction.setEnabled(noThread && controller.hasSelection());

      if (!tabState)
      {
         // fileManager is only called after fileOk is true, because each use sits to the right of
         // a short-circuit &&.
         LogFileManager  fileManager = controller.getCurrentFile();
         boolean         fileOk      = controller.hasFile() && noThread;
         // Auto-refresh additionally needs the file manager to support both random access and
         // header reading.
         boolean         random      = fileOk && fileManager.supportRandomAccess() &&
                                        fileManager.supportHeaderReading();
         // notUsed is true when the current tab's closed flag is clear; analyses need it together
         // with a usable file.
         boolean         notUsed     = !controller.getCurrentTab().closed;
         boolean         analysesOk  = fileOk && notUsed;
         // Counts non-null tab slots for merge: tabs [a, null, b] count 2 and enable merge, while
         // [a, null] counts 1 and disables it.
         int             tabCount = 0;
         
         for (FileContext tab : (List<FileContext>)controller.getTabs())
            if (tab != null) tabCount++;

         deleteAction.setEnabled(fileOk && fileManager.supportFileDelete());
         flushAction.setEnabled(fileOk && fileManager.supportFileFlush());
         exportAction.setEnabled(analysesOk);
         statisticsAction.setEnabled(analysesOk);
         // Memory status is offered only while the memory status panel is hidden by the
         // configuration.
         memoryStatusAction.setEnabled(!AppConfig.showMemStatusPanel);
         enableAutoRefreshAction.setEnabled(random && notUsed);
         autoRefreshAction.setEnabled(random && notUsed);
         // Alerts follow the current tab's loading flag, the same flag the auto-refresh toggle is
         // set from below.
         alertsAction.setEnabled(controller.getCurrentTab().loading);
         mergeAction.setEnabled(noThread && tabCount >= 2);
         correlateAction.setEnabled(analysesOk);
         calendarAction.setEnabled(analysesOk);
         
         // handleEvents is false only for this setSelected call and is set back to true right
         // after, so keep the three lines together. setSelected fires no action, so the menu item
         // is relabelled here.
         handleEvents = false;
         autoRefreshButton.setSelected(controller.getCurrentTab().loading);
         handleEvents = true;
         updateAutoRefreshMenuText(this);
      }
   }

   public final XtToolbarButton getDeltaTButton()
   {
      return deltaTButton;
   }
   public final XtToolbarButton getOptionsButton()
   {
      return optionsButton;
   }
   public final XtToolbarButton getExportButton()
   {
      return exportButton;
   }

   /**
    * Picks the label from the toggle's selection: selected shows Disable, unselected shows Enable.
    * It reads the button, so call it after the button's state has changed.
    */
   static void updateAutoRefreshMenuText(ToolbarHolder menu)
   {
      menu.autoRefreshMenuItem.setText(menu.autoRefreshButton.isSelected() ? "Disable file auto-refresh"
                                                                           : "Enable file auto-refresh");
   }

   private AbstractAction deltaTAction;
   private AbstractAction optionsAction;
   private AbstractAction deleteAction;
   private AbstractAction exportAction;
   private AbstractAction flushAction;
   private AbstractAction memoryStatusAction;
   private AbstractAction enableAutoRefreshAction;
   private AbstractAction autoRefreshAction;
   private AbstractAction alertsAction;
   private AbstractAction mergeAction;
   private AbstractAction correlateAction;
   private AbstractAction statisticsAction;
   private AbstractAction calendarAction;

   private XtMenuItem           deltaTMenuItem;
   private XtMenuItem           optionsMenuItem;
   private XtMenuItem           deleteMenuItem;
   private XtMenuItem           exportMenuItem;
   private XtMenuItem           flushMenuItem;
   private XtMenuItem           memoryStatusMenuItem;
   XtMenuItem           autoRefreshMenuItem;
   private XtMenuItem           alertsMenuItem;
   private XtMenuItem           mergeMenuItem;
   private XtMenuItem           correlateMenuItem;
   private XtMenuItem           statisticsMenuItem;
   private XtMenuItem           calendarMenuItem;
   
   private XtToolbarButton      deltaTButton;
   private XtToolbarButton      optionsButton;
   private XtToolbarButton      deleteButton;
   private XtToolbarButton      exportButton;
   private XtToolbarButton      flushButton;
   private XtToolbarButton      memoryStatusButton;
   private XtToolbarButton      alertsButton;
   private XtToolbarButton      mergeButton;
   private XtToolbarButton      correlateButton;
   private XtToolbarButton      statisticsButton;
   public XtToolbarToggleButton autoRefreshButton;
   public XtToolbarButton       calendarButton;
   
   /**
    * In this class it is set false only around updateState's programmatic setSelected on the
    * auto-refresh toggle, and is true at all other times.
    */
   boolean handleEvents = true;
}
