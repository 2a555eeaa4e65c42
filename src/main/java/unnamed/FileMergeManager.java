/*
 * Merges the entries of several log sources into one tab, either appended source after source or
 * interlaced by absolute entry time. mergeCurrentFiles merges open tabs picked in a dialog.
 * mergeLogs loads files from paths, optionally putting the current tab first, and mergeFile
 * reopens a merge from its encoded URL. Each path collects source configs and entry lists in two
 * parallel lists, fills mergedEntries through numberEntries or interlaceEntries, then hands the
 * result to MainFrame through prepareLoad, finishLoad and endLoad. Before sorting,
 * interlaceEntries fills entryTimes and sorts with a comparator built on this manager.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.IndexedLogEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FileMergeManager {
	/**
	 * Counts merges across all instances; getMergeCount exposes it.
	 */
	private static int mergeCount = 0;

	/**
	 * Absolute time in milliseconds per entry id, filled by interlaceEntries; index 0 is left
	 * unused because ids start at 1.
	 */
	long entryTimes[] = null;
	/**
	 * Rebuilt by each merge and then assigned to the target tab's entries.
	 */
	private List mergedEntries = null;


	public FileMergeManager() {
	}


	public final void mergeCurrentFiles() {
		MergeFilesDialog mergeDialog = new MergeFilesDialog();

		List selected = mergeDialog.showDialog();
		// A null result means the dialog was dismissed, so nothing is merged and the counter is
		// not raised.
		if (selected == null) {
			return;
		}

		MergeType mergeType = mergeDialog.getMergeType();
		mergeCount++;

		// sources and tempEntries stay index-aligned: the k-th config describes the k-th entry
		// list, and interlacing walks them in step.
		int size = selected.size();
		List sources = new ArrayList(size);
		List tempEntries = new ArrayList(size);
		int totalEntries = 0;
		long totalFileSize = 0;

		for (Iterator iter = selected.iterator(); iter.hasNext(); ) {
			FileContext fctx = (FileContext)iter.next();
			totalEntries += fctx.entries.size();
			totalFileSize += fctx.manager.getFileSize();
			sources.add(new LogSourceConfig(fctx.fileName, fctx.fileParser, fctx.fileManager));
			tempEntries.add(fctx.entries);
		}

		// Built with the summed entry count of all selected tabs.
		mergedEntries = new com.tortaria.logmx.mgr.ExposedArrayList(totalEntries);
		boolean interlaced = mergeType == MergeType.MERGE_TYPE_INTERLACED;
		if (interlaced) {
			// If the user cancels after a date error, return before any tab is created.
			if (!interlaceEntries(sources, tempEntries, totalEntries)) {
				return;
			}
		} else {
			numberEntries(tempEntries);
		}

		com.tortaria.logmx.mgr.managers.MergedFilesManager manager = new com.tortaria.logmx.mgr.managers.MergedFilesManager();
		manager.setLogFiles(selected, interlaced);
		FileContext ctx = MainFrame.getInstance().createTab(manager.getCurrentURL(), ResultType.TYPE_FILE_MERGE);
		// The offset is the summed file size of all sources.
		manager.setOffset(totalFileSize);
		ctx.fileManager = manager;
		ctx.entries = mergedEntries;
		ctx.document.setSource(ctx);

		MainFrame frame = MainFrame.getInstance();
		// Any load failure goes to handleLoadError, and endLoad runs in every case.
		try {
			OpenOptions options = OpenOptions.defaults();
			frame.prepareLoad("merge", ctx, options);
			frame.finishLoad(ctx, options);
		} catch (Throwable t) {
			frame.handleLoadError(t, ctx);
		} finally {
			frame.endLoad(ctx);
		}
	}


	public final void mergeFile(String currentURL, FileContext fctx, OpenOptions options) {
		// The source paths are decoded from the merge URL and the configured merge type is used;
		// the current tab is not added.
		List paths = com.tortaria.logmx.mgr.managers.MergedFilesManager.decodePaths(currentURL);
		mergeLogs(paths, AppConfig.interlacedMerge ? MergeType.MERGE_TYPE_INTERLACED : MergeType.MERGE_TYPE_APPEND, false, fctx, options);
	}


	public final void mergeLogs(List paths, MergeType mergeType, boolean forceMergeCurrentType, FileContext ctx, OpenOptions options) {
		// A null context means a new tab will be created, so this counts as a new merge; a given
		// context is reused, as when mergeFile reloads a merge.
		if (ctx == null) {
			mergeCount++;
		}

		// A null mergeType falls back to the configured default.
		boolean interlaced = mergeType != null ? mergeType == MergeType.MERGE_TYPE_INTERLACED : AppConfig.interlacedMerge;
		int totalEntries = 0;
		// One extra slot when the current tab joins the merge.
		int size = paths.size() + (forceMergeCurrentType ? 1 : 0);
		long totalFileSize = 0;

		MainFrame frame = MainFrame.getInstance();
		com.tortaria.logmx.mgr.managers.MergedFilesManager manager = new com.tortaria.logmx.mgr.managers.MergedFilesManager();

		List sources = new ArrayList(size);
		List tempEntries = new ArrayList(size);

		// The current tab goes first with its already loaded entries, so in append mode its
		// entries precede those of the loaded paths.
		if (forceMergeCurrentType) { 
			FileContext ctx0 = frame.getCurrentTab(); 

			List allPaths = new ArrayList(size);
			if (ctx0.getType() == ResultType.TYPE_FILE_MERGE) {
				String oldFileName = ctx0.fileName.replaceFirst("\\Qmerge://\\E", "");
				String encodedPath = oldFileName.replaceAll(";", "[-fsk-]");
				allPaths.add(encodedPath);
				sources.add(new LogSourceConfig(encodedPath, ctx0.fileParser, ctx0.fileManager));
			} else {
				allPaths.add(ctx0.fileName);
				sources.add(new LogSourceConfig(ctx0.fileName, ctx0.fileParser, ctx0.fileManager));
			}
			tempEntries.add(ctx0.entries);
			allPaths.addAll(paths);

			totalEntries = ctx0.entries.size();
			totalFileSize = ctx0.manager.getFileSize();

			manager.setPaths(allPaths, null, interlaced);
		} else {
			manager.setPaths(paths, null, interlaced);
		}

		if (ctx == null) {
			ctx = frame.createTab(manager.getCurrentURL(), ResultType.TYPE_FILE_MERGE);
		}

		ctx.fileManager = manager;
		ctx.document.setSource(ctx); 

		// The step count includes the current tab when present, while nextStep is called once per
		// path in the loop below.
		com.tortaria.logmx.mgr.ParsingProgress progress = new com.tortaria.logmx.mgr.ParsingProgress(size);
		frame.setLoadProgress(progress);
		frame.startProgress(manager.getCurrentURL());

		try {
			frame.prepareLoad("merge", ctx, options);

			for (Iterator iter = paths.iterator(); iter.hasNext(); ) {
				String path = (String)iter.next();
				LogSourceConfig config = new LogSourceConfig(path);
				com.tortaria.logmx.mgr.FileLoader fileLoader = new com.tortaria.logmx.mgr.FileLoader();
				// The registry picks the manager for this path.
				config.manager = com.tortaria.logmx.mgr.ManagerRegistry.getInstance().openManager(path);

				try {
					List entries = fileLoader.load(config.manager, progress, false, options.encoding);
					config.parser = fileLoader.getParser();

					totalEntries += entries.size();
					totalFileSize += fileLoader.getFileSize();

					sources.add(config);
					tempEntries.add(entries);
				} catch (Exception e) {
					if (XtToolkit.dialogWarningQuestion("Unable to open file \"" + path + "\".\n" +
							"Do you want to continue? (file won't be included in merge)", frame) != 0) {
						throw new Exception("Operation cancelled by user");
					}
				}
				// Advances for skipped files too, so the progress still reaches every path.
				progress.nextStep();
			}

			manager.setMergedFiles(sources);
			manager.setOffset(totalFileSize);

			// Created only after loading, once totalEntries covers every file that loaded.
			mergedEntries = new com.tortaria.logmx.mgr.ExposedArrayList(totalEntries);
			if (interlaced) {
				if (!interlaceEntries(sources, tempEntries, totalEntries)) {
					// Cancellation becomes an exception, so handleLoadError and endLoad still run
					// for the tab already created.
					throw new Exception("Operation cancelled by user");
				}
			} else {
				numberEntries(tempEntries);
			}

			ctx.entries = mergedEntries;
			frame.finishLoad(ctx, options);
		} catch (Throwable t) {
			frame.handleLoadError(t, ctx);
		} finally {
			frame.endLoad(ctx);
		}
	}


	/**
	 * Append mode: entries keep source order, each wrapped with its source index, and ids count
	 * from 1 across all sources. Example: sources of 3 and 2 entries give ids 1 to 3 with index 0,
	 * then 4 and 5 with index 1.
	 */
	private void numberEntries(List tempEntries) {
		LogEntry entry = null;
		int offset = 0;
		int number = 1;

		for (Iterator iter = tempEntries.iterator(); iter.hasNext(); ) {
			List entries = (List)iter.next();
			for (Iterator iter2 = entries.iterator(); iter2.hasNext(); number++) {
				entry = (LogEntry)iter2.next();
				IndexedLogEntry indexedEntry = new IndexedLogEntry(entry, offset);

				indexedEntry.setId(number);
				mergedEntries.add(indexedEntry);
			}

			offset++;
		}
	}


	/**
	 * Wraps and numbers entries as numberEntries does, and stores each entry's absolute time in
	 * entryTimes under its id. It then sorts mergedEntries with a comparator built on this manager
	 * and renumbers them from 1 in sorted order. Returns false if the user declines to go on after
	 * a date error.
	 */
	private boolean interlaceEntries(List sources, List tempEntries, int totalEntries) {
		LogEntry entry = null;
		int offset = 0;
		int number = 1;
		boolean showParsingErrors = true;

		LogFileParser parser = null;
		LogEntry previousEntry = null;

		// One extra slot because ids start at 1, so the last id equals totalEntries.
		entryTimes = new long[totalEntries + 1];

		Iterator iter2 = null;
		// iter walks the entry lists and iter1 the configs in step; only iter1 is tested, so both
		// lists must have the same length.
		for (Iterator iter = tempEntries.iterator(), iter1 = sources.iterator(); iter1.hasNext(); ) {
			LogSourceConfig config = (LogSourceConfig)iter1.next();
			com.tortaria.logmx.mgr.SourceFactory factory = null;
			// A manager that is a source factory with non-null sources picks the parser per entry;
			// otherwise the source's single parser is used.
			if (config.manager instanceof com.tortaria.logmx.mgr.SourceFactory) {
				factory = (com.tortaria.logmx.mgr.SourceFactory)config.manager;
				if (((com.tortaria.logmx.mgr.SourceFactory)factory).getSources() == null) {
					factory = null;
				}
			}

			for (iter2 = ((List)iter.next()).iterator(); iter2.hasNext(); number++) {
				entry = (LogEntry)iter2.next();
				IndexedLogEntry indexedEntry = new IndexedLogEntry(entry, offset);

				indexedEntry.setId(number);
				mergedEntries.add(indexedEntry);

				try {
					if (factory == null) {
						parser = config.parser;
					} else {
						parser = ((com.tortaria.logmx.mgr.SourceFactory)factory).createSource((IndexedLogEntry)entry).parser;
					}

					entryTimes[number] = parser.getAbsoluteEntryDate(indexedEntry).getTime();
				} catch (Exception e) {
					if (showParsingErrors) {
						MainFrame mainFrame = MainFrame.getInstance();
						String message = "Parser [" + parser.getDescriptionForUser() + "]<BR>" + 
						"was not able to get absolute date for following entry:<BR><BR>" +
						LogUtils.truncateEntry(indexedEntry, 40) + "<BR><BR>" + 
						"This entry won't be interlaced with other entries.<BR>" +
						"Do you want to continue merging these files?";
						ChoiceDialog moreInfoDialog = new ChoiceDialog(mainFrame, message, "File merge", true, UiUtils.warningIcon);

						// Continuing with the don't-ask-again box ticked turns off further prompts
						// for the rest of this merge.
						if (moreInfoDialog.showAndGetResult() != 0) {
							// Declining cancels the merge.
							return false;
						} else if (moreInfoDialog.isDontAskAgain()) {
							showParsingErrors = false;
						}
					}
				}
			}

			// offset is the source index stored in each wrapped entry.
			offset++;
		}

		Collections.sort(mergedEntries, new EntryOrderComparator(this));
		// Ids are reassigned after sorting, so final ids follow time order, while entryTimes stays
		// indexed by the earlier ids.
		int i = 1;
		for (iter2 = mergedEntries.iterator(); iter2.hasNext(); ) {
			entry = (LogEntry)iter2.next();
			entry.setId(i++);
		}
		return true;
	}


	public static int getMergeCount() {
		return mergeCount;
	}
}
