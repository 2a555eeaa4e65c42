/*
 * Loads one path off the calling thread. A path matching the merge protocol goes to a new
 * FileMergeManager. Any other path goes through the owner's prepareLoad, readFile and finishLoad,
 * or, when tailing from the end, gets an empty entry list and auto refresh instead of being read.
 * Errors go to handleLoadError and endLoad always runs, then threads waiting on MainFrame.fileLock
 * are woken.
 */
package unnamed;

import com.tortaria.logmx.mgr.AutoRefreshSetup;
import com.tortaria.logmx.mgr.ExposedArrayList;
import com.tortaria.logmx.mgr.ManagerRegistry;

/**
 * A separate thread used to load a file, or to merge files for a merge path
 */
final class LoadThread extends Thread {
   private String path;
   private FileContext logSource;
   private OpenOptions options;
   private boolean saveResults;
   private MainFrame owner;
   
   LoadThread(final MainFrame owner2, 
   final String threadName,
   final String path2,
   final FileContext logSource2,
   final OpenOptions options2,
   final boolean saveResults2) {
	  super(threadName);
	  this.owner = owner2;
	  this.path = path2;
	  this.logSource = logSource2;
	  this.options = options2;
	  this.saveResults = saveResults2;
   }

   /**
	* Prepare load then does appropriate call for the provided parameters
	*/
   @Override
   public final void run() {
	  if (ManagerRegistry.matchesProtocol(this.path, "merge"))
		 new FileMergeManager().mergeFile(this.path, this.logSource, this.options);
	  else {
		 // Stays null if prepareLoad throws, so handleLoadError and endLoad can receive null.
		 FileContext fileContext = null;
		 try {
			if (!this.options.tailEof) {
               fileContext = this.owner.prepareLoad(this.path, this.logSource, this.options);
               this.owner.readFile(fileContext, this.saveResults);
               this.owner.finishLoad(fileContext, this.options);
			} else {
			   fileContext = this.owner.prepareLoad(this.path, this.logSource, this.options);
			   // The file is not read here; entries start empty and are filled by the auto refresh
			   // set up after finishLoad.
			   fileContext.entries = new ExposedArrayList();
			   this.owner.finishLoad(fileContext, this.options);
			   AutoRefreshSetup.setUp(fileContext, this.options);
			}
		 } catch (final Throwable throwable) {
            this.owner.handleLoadError(throwable, fileContext);
		 } finally {
            this.owner.endLoad(fileContext);
		 }
	  }
	  // notifyAll must hold the fileLock monitor, so waiters resume only after this load has
	  // ended.
	  synchronized (MainFrame.fileLock) {
		 MainFrame.fileLock.notifyAll();
	  }
   }
}
