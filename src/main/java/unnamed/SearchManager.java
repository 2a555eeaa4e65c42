/*
 * Lazily created singleton that runs text searches on the current tab and steps through their
 * results. A search's SearchIterator is stored in the tab's filter field; findNext, findPrevious,
 * the has-result checks, getSearchResults and the status label all read it from whichever tab is
 * current, with null meaning no search. runSearch installs the iterator, paints result markers and
 * reports an empty result in a dialog; otherwise it selects the current hit and, depending on
 * action, marks the hit entries or copies them into a new search-result tab. The static search
 * dialog is created on the first showSearchDialog, and runSearch reads its text and scope for
 * messages.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.ExposedArrayList;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;
import com.tortaria.logmx.mgr.managers.SearchResultFileManager;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public final class SearchManager
{
   private static SearchManager instance = null;
   private MainFrame mainWindow = null;
   private EntryNavigator finder = null;
   private static ComboPanel searchDialog = null;
   
   private SearchManager(MainFrame mainWindow)
   {
      this.mainWindow = mainWindow;
      finder = mainWindow.getSessionManager();
   }
   
   /**
    * The first call builds the instance from MainFrame.getInstance(), whose session manager
    * becomes the navigator.
    */
   public static SearchManager getInstance()
   {
      if (instance == null)
      {
         instance = new SearchManager(MainFrame.getInstance());
      }
      return instance;
   }
   
   public final void showSearchDialog()
   {
      if (searchDialog == null)
      {
         searchDialog = new ComboPanel(mainWindow);
      }
      searchDialog.setVisible(true);
   }
   
   public final void runSearch(SearchIterator sis, int action)
   {
      // Clearing the old filter first lets the status update and marker refresh below run as if no
      // search were active, before the new iterator is installed.
      mainWindow.getCurrentTab().filter = null;
      
      mainWindow.getEntryTable().setRendererSize( -1, -1 );
      updateSearchStatus();
      if (AppConfig.entriesOutline)
      {
         EntryNavigator.refreshMarkers(mainWindow.getCurrentTab());
      }
             
      FileContext ctx = mainWindow.getCurrentTab();
      ctx.filter = sis;
      mainWindow.getEditMenu().updateEnabledState(false);
      EntryNavigator.paintMarkers(sis.getResults(), ctx, true, true);
      updateSearchStatus();
      
      // No hits: the dialog says "Expression" for regex searches and "Text" otherwise, then
      // returns with the empty iterator still installed on the tab.
      if (sis.getResults().isEmpty())
      {
         String type = sis.isRegex()
            ? "Expression" : "Text";
         XtToolkit.dialogInfo(type + " \""
               + searchDialog.getSearchText()
               + "\" not found in ["
               + searchDialog.getScopeName()
               + "]", mainWindow);
         return;
      }
      else
      {
         // Focus moves to the iterator's current hit before either action runs; action values
         // other than 1 and 2 stop here.
         selectEntry(sis.current());
         List filterResults = null;
         
         // Mark found entries
         if (action == 1)
         {
            EntryHistory exc = ctx.searchState;
            
            if (!exc.getEntries().isEmpty())
            {
               int i = XtToolkit.dialogQuestion(
                     "Some entries are already marked.\n"
                     + "Do you want to unmark them before marking found entries?",
                     mainWindow);
               if (i == JOptionPane.YES_OPTION) finder.clearAndRefresh(ctx);
            }
            
            // Results hold one reference per matching field, so an entry matching in several
            // fields appears several times in a row; comparing with the previous entry by identity
            // keeps one copy each. E.g. hits A.msg, A.thread, B.msg give [A, B].
            filterResults = new ArrayList(sis.getResults().size()); // ArrayList
            LogEntry last = null;
            for (Iterator i = sis.getResults().iterator(); i.hasNext(); )
            {
               EntryFieldRef mf = (EntryFieldRef) i.next();
               LogEntry entry = mf.getEntry();
               if (entry != last)
               {
                  last = entry;
                  exc.addEntry(entry);
                  filterResults.add(entry);
               }
            }
            
            finder.refreshView(filterResults, ctx);
            
         }
         // Extract found entries from original log file and open in new tab
         else if (action == 2)
         {
            // Same deduplication, but each entry is cloned so the new tab gets its own entry
            // objects, collected in an ExposedArrayList.
            filterResults = new ExposedArrayList(
               sis.getResults().size()); // ExposedArrayList
            LogEntry last = null;
            for (Iterator i = sis.getResults().iterator(); i.hasNext(); )
            {
               EntryFieldRef mf = (EntryFieldRef) i.next();
               LogEntry entry = mf.getEntry();
               if (entry != last)
               {
                  last = entry;
                  entry = (LogEntry) entry.clone();
                  filterResults.add(entry);
               }
            }
            
            SearchResultFileManager man = new SearchResultFileManager();
            man.setSearch(ctx.fileName, searchDialog.getSearchText(),
               searchDialog.getScopeName());
            
            // For a merged-files tab, each source config is cloned and handed to the result
            // manager, so it holds its own copies.
            if (ctx.getType() == ResultType.TYPE_FILE_MERGE)
            {
               MergedFilesManager mm = (MergedFilesManager) ctx.fileManager;
               List refList = mm.getSources();
               List cloneList = new ArrayList(refList.size());
               for (Iterator i = refList.iterator(); i.hasNext(); )
               {
                  LogSourceConfig rs = (LogSourceConfig) i.next();
                  cloneList.add((LogSourceConfig) rs.clone());
               }
               man.setResults(cloneList);
            }
            
            // The new tab takes the source tab's parser and the cloned entries, then goes through
            // the normal load steps with default options.
            FileContext newTab = mainWindow.createTab(man.getCurrentURL(),
               ResultType.TYPE_SEARCH_RESULT);

            newTab.fileManager = man;
            newTab.fileParser = ctx.fileParser;
            newTab.entries = filterResults;
            
            // Any Throwable goes to handleLoadError instead of propagating, and endLoad in finally
            // runs after both a successful load and a handled error.
            try
            {
               OpenOptions op = OpenOptions.defaults();
               mainWindow.prepareLoad(ctx.fileName, newTab, op);
               mainWindow.finishLoad(newTab, op);
            }
            catch (Throwable th)
            {
               mainWindow.handleLoadError(th, newTab);
            }
            finally
            {
               mainWindow.endLoad(newTab);
            }
         }
      }
   }
   
   /**
    * Requires a search on the current tab: filter is read without a null check. findPrevious works
    * the same way backwards.
    */
   public final void findNext()
   {
      FileContext dt = mainWindow.getCurrentTab();
      EntryFieldRef mf = dt.filter.next();
      selectEntry(mf);
      updateSearchStatus();
      mainWindow.getEditMenu().updateEnabledState(false);
   }
   
   public final void findPrevious()
   {
      FileContext dt = mainWindow.getCurrentTab();
      EntryFieldRef mf = dt.filter.previous();
      selectEntry(mf);
      updateSearchStatus();
      mainWindow.getEditMenu().updateEnabledState(false);
   }
   
   private void selectEntry(EntryFieldRef mf)
   {
      // A null hit leaves the selection unchanged.
      if (mf != null)
      {
         finder.focusEntry(
           mf.getEntry(),
           mf.getField(), 0, true, true);
      }
   }
   
   /**
    * Both has-result checks return false when the current tab has no search and otherwise defer to
    * the iterator.
    */
   public final boolean hasNextResult()
   {
      SearchIterator sr = mainWindow.getCurrentTab().filter;
      
      if (sr == null) return false;
      
      if (sr.hasNext()) return true;
      
      return false;
   }
   
   public final boolean hasPreviousResult()
   {
      SearchIterator mf = mainWindow.getCurrentTab().filter;
      
      if (mf == null) return false;
      
      if (mf.hasPrevious()) return true;
      
      return false;
   }
   
   public final List getSearchResults()
   {
      SearchIterator sr = mainWindow.getCurrentTab().filter;
      
      // Gives a new empty list rather than null when no search is active, so callers can iterate
      // without a check.
      if (sr == null) return new ArrayList();
      
      return sr.getResults();
   }
   
   public final void updateSearchStatus()
   {
      SearchIterator sr = mainWindow.getCurrentTab().filter;
      
      if (sr == null)
      {
         mainWindow.getInfoLabel().setText("[No search]");
      }
      else
      {
         // The index is zero-based, so the first of 12 hits shows "Text search: [1 / 12]".
         mainWindow.getInfoLabel().setText("Text search: [" +
                                           (sr.getIndex() + 1) + " / "
                                           + sr.getResults().size()
                                           + "]");
      }
   }
   
}
