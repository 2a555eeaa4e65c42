package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import unnamed.EntryCallback;
import unnamed.FileChangeEvent;
import unnamed.FileContext;
import unnamed.AlertDispatcher;
import unnamed.MainFrame;
import unnamed.AutoRefreshPanel;

/**
 * Asynchronous task that reads any new entry added to a {@link FileContext}
 * added to auto-refresh list.
 */

public final class AutoRefreshTask implements EntryCallback {

  final FileContext tab;

  final MainFrame app;

  private LogFileManager manager = null;

  private LogFileParser parser = null;

  AutoRefreshPanel status = null;

  private byte[] lastHeader = null;

  private boolean headerRead = false;

  private long lastOffset = 0;


  public AutoRefreshTask(FileContext tab) {   
    this.tab = tab;
    app = MainFrame.getInstance();
    manager = this.tab.fileManager;
    parser = this.tab.secondaryParser;
    status = this.tab.fileInfo;
    // 4096 matches the byte count read by readHeader.
    lastHeader = new byte[4096];
  }


  public final void refresh() {
    // Read from current end of file
    refreshFrom(tab.manager.getFileSize());
  }

  /**
   * Starts auto-refresh of the file from given offset.
   * 
   * @param fromOffset
   *            File offset from which entries will be read.
   */

  public final void refreshFrom(long fromOffset) {
    tab.listener.setUseReloadListener(true);
    tab.listener.setReloadListener(this);
    lastOffset = fromOffset;
    // The header is stored as a reference, so a later change at the start of the file means a
    // rewrite and triggers a full re-read. The reader is released, as at the end of each pass, so
    // the next pass reads the file and not the buffer of this read.
    lastHeader = readHeader();
    manager.releaseResources(true);
    status.setLastStatusText("no new entry");
    status.toggleRefresh();
    app.getTabBar().clearModified(tab.getId());
    if (tab.indexed) {
      tab.indexed = false;
      refreshNow(false);
    }
  }


  public final void stopRefresh() {
    tab.listener.setUseReloadListener(false);
    tab.listener.setReloadListener(null);
    status.stopRefresh();
  }


  public final void refreshNow(boolean fromScratch) {
    LogFileInfo fileInfo = manager.getCurrentFileInfo();
    // Full refresh, if asked so or if file size DECREASED
    boolean force = fromScratch ? true : fileInfo.getFileSize() < tab.manager.getFileSize();
    FileChangeEvent mockEvent = new FileChangeEvent(tab, force, fileInfo);
    accept(mockEvent);
  }


  // => EntryCallback
  public final void accept(FileChangeEvent event) {

    status.setStatus(1);

    if (parser == null) {
      parser = tab.secondaryParser;
      if (parser == null) {
        // No parser has been found yet: detection starts at lastOffset, and any entries it finds
        // are published directly.
        ParserDetector detector = new ParserDetector(manager, lastOffset);
        parser = detector.detectParser();
        if (parser == null) {
          return;
        }
        if (detector.getEntries() != null && !detector.getEntries().isEmpty()) { 
          lastOffset = manager.getCurrentOffset();
          tab.secondaryParser = parser; 
          publishEntries(detector.getEntries(), true, event.getFileInfo());
          return;
        }
      }
    }

    boolean fromScratch = false;

    // If a full refresh is requested, refresh all
    if (event.isEnabled()) {
      fromScratch = true;
    }

    byte[] newHeader = readHeader();

    // A null header means it could not be read, so the file is re-read from the start rather than
    // trusting the old offset.
    if (newHeader == null) { // Unable to read header
      fromScratch = true; 
    }

    if (headerRead && !fromScratch) {      
      if (lastHeader != null) {
        // Compare both headers
        int headerSize = Math.min(newHeader.length, lastHeader.length);
        for (int i = 0; i < headerSize; i++) {
          if (lastHeader[i] != newHeader[i]) {
            fromScratch = true; // The 2 headers are not identical
            break;
          }
        }
      } else {
        fromScratch = true; // Could not read header for first time, now it's OK
      }
    }

    lastHeader = newHeader;

    if (fromScratch) {
      // Restart reading from start of file
      lastOffset = 0;
    }

    List tabEntries = new ArrayList();

    boolean error = false;

    try {

      // Entry numbers continue from the last known entry, so appended entries follow on without a
      // gap or restart.
      if (!fromScratch && !tab.entries.isEmpty()) {
        // Get EntryCounter continuum from last read entry
        LogEntry lastRead = (LogEntry)tab.entries.get(tab.entries.size()-1);
        parser.setEntryCounter(lastRead.getId() + 1);
      } else { 
        parser.setEntryCounter(1);
      }
      parser.setEntries(tabEntries);

      AutoRefreshLineInfo lastLineInfo = null;
      String lineOfText = null;

      while (true) {
        lastLineInfo = manager.readLineAtOffset(lastOffset);
        lineOfText = lastLineInfo.lineText;
        // A non-empty line at end of file may still be incomplete; after a 600 ms pause the same
        // offset is read again to get the whole line.
        if (lineOfText!=null && lineOfText.length()>0 
                && lastLineInfo.endOfFileReached) { // Reached end of file
          // Partial line read, wait to ensure all data was flushed
          try { Thread.sleep(600); } catch (InterruptedException ie) { }
          lastLineInfo = manager.readLineAtOffset(lastOffset);
          lineOfText = lastLineInfo.lineText;
        }
        lastOffset = manager.getCurrentOffset();
        parser.parseLine(lineOfText);
        // Stops at the size recorded in the event; the null line makes the parser flush its
        // pending entry.
        if (lastOffset >= event.getFileInfo().getFileSize()) { // no more read from this Manager for now
          parser.parseLine(null);
          break;
        } else if (lineOfText == null) {
          break;
        }
      }

      parser.finalizeLastEntry(true);

    } catch (Exception e) { 		
      e.printStackTrace();
      error = true;
      status.getRefreshThread().resetStartTime();
      status.setStatus(2);
      String message = e.getMessage();
      // An exception with no message shows its simple class name in the status.
      if (message == null || message.length() == 0) {
        String className = e.getClass().getName();
        message = className.substring(className.lastIndexOf(".")+1);
      }
      status.setLastStatusText(message);
    } finally {
      // Resources are released even on error, so the file is not kept open between refreshes.
      manager.releaseResources(true);
    }

    if (!error) {
      publishEntries(tabEntries, fromScratch, event.getFileInfo());
    }

  }


  private void publishEntries(List newEntries, boolean fromScratch, LogFileInfo currentFileInfo) {

    // A full refresh clears every index, filter and search state first, so stale entries are not
    // mixed with re-read ones.
    if (fromScratch) {
      // Reset all file indexes
      tab.entries.clear();
      tab.fileSource.resetTree(newEntries.isEmpty());
      tab.document.clearRows();
      tab.document.refresh();
      if (tab.filter != null) {
        tab.filter.clear();
      }
      if (tab.searchState != null) {
        tab.searchState.clear();
      }
      app.getEditMenu().updateEnabledState(false);
    }

    tab.entries.addAll(newEntries);

    // Add entries to file's index
    Iterator it = newEntries.iterator();
    while (it.hasNext()) {
      LogEntry entry = (LogEntry)it.next();
      tab.fileSource.addEntry(entry, true, true);
    }
    tab.fileSource.endUpdate();

    // Notify entry panel that list has changed
    SwingUtilities.invokeLater(new RepaintRunnable(this));

    app.appendEntries(newEntries, tab);

    // allEntries holds the alert rules here, and each rule is applied to each new entry.
    if (!tab.allEntries.isEmpty()) {
      // Alerts: apply each rule to each new entry
      Iterator newEntriesIt = newEntries.iterator();
      while (newEntriesIt.hasNext()) {
        LogEntry logEntry = (LogEntry)newEntriesIt.next();
        Iterator rulesIt = tab.allEntries.iterator();
        while (rulesIt.hasNext()) {
          AlertRule rule = (AlertRule) rulesIt.next();
          AlertDispatcher.processAlert(logEntry, rule, tab);
        }
      }
    }

    app.getSessionManager().removeOldEntries(tab);
 
    String appendMsg = "+"+newEntries.size()+" new entr"+(newEntries.size()<=1 ? "y":"ies")
                       +(fromScratch ? " *from scratch*":"");

    status.setStatus(0);
    status.setLastStatusText(appendMsg);
    status.toggleRefresh();

    // The known size and date are updated last; refreshNow compares later file sizes against them
    // to detect truncation.
    tab.manager.setFileSize(currentFileInfo.getFileSize());
    tab.manager.setFileDate(currentFileInfo.getFileDate());

    SwingUtilities.invokeLater(new ReloadTask(this));
  }


  private byte[] readHeader() {
    byte[] header = null;
    try {
      header = manager.readFileHeader(4096);
    } catch (Exception e) {
      System.err.println("Error while reading file header for AutoRefresh: [" + e + "]");
      return null;
    }
    // Set only after a successful read, so accept compares headers only once one has been read.
    headerRead = true;
    return header;
  }

}
