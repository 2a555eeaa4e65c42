/*
 * Stands in the log file manager hierarchy for a search result rather than a readable file. It
 * holds the searched source name, the query, the scope and a list of result source configurations,
 * and maps indexed entries back to those configurations through createSource. setSearch fills the
 * URL and names, and setResults supplies the list. The URL-based init, template, line and header
 * reading methods throw RuntimeException, while delete and flush return false and each support
 * flag is false.
 */
package com.tortaria.logmx.mgr.managers;

import com.tortaria.logmx.business.IndexedLogEntry;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;
import com.tortaria.logmx.mgr.SourceFactory;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.LogSourceConfig;

public class SearchResultFileManager extends LogFileManager implements SourceFactory {

	@Override
	public String getName() {
		return "File search manager";
	}

	@Override
	public void init(LogURL url, String currentUrl) throws Exception {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	// Init manager
	public final void setSearch(String fileName, String query, String scope) {
		this.url = "search://"+fileName;
		this.sourceName = fileName;
		this.query = query;
		this.scope = scope;
	}

	@Override
	public String getProtocolName() {
		return "search";
	}

	@Override
	public String getCurrentURL() {
		return url;
	}

	@Override
	public Icon getFileTypeIcon() {
		return icon;
	}
	
	public final String getQuery() {
		return query;
	}
	
	public final String getScope() {
		return scope;
	}
	
	public final String getSourceName() {
		return sourceName;
	}
	
	// Manage index file results
	public final List getSources() {
		// Returns the same list reference given to setResults, or null before it is called.
		return results;
	}
	public final void setResults(final List results) {
		this.results = results;
	}
	public final LogSourceConfig createSource(final IndexedLogEntry ile) {
		try {
			// The entry's index field is used as a position in the results list, and each element
			// is cast to LogSourceConfig. For example, index 2 in a list of size 2 raises
			// IndexOutOfBoundsException, which is caught, and null is returned.
			return (LogSourceConfig)this.results.get(ile.index);
		}
		catch (IndexOutOfBoundsException ioobe) {
		}
		return null;
	}

	@Override
	public ManagerSpecVersion getSpecificationVersion() {
		return ManagerSpecVersion.V1_1;
	}

	@Override
	public LogURL getTemplateLogURL() {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	@Override
	public String getURLPattern() {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	@Override
	public String readLine() throws Exception {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	@Override
	public LogFileInfo prepareForReading() throws Exception {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	@Override
	public boolean deleteFile() {
		return false;
	}

	@Override
	public boolean flushFile() {
		return false;
	}

	@Override
	public long getCurrentFileLastModifDate() {
		// Same "no date" and "unknown size" values as other managers that cannot stat a file: 0
		// and -1.
		return 0;
	}

	@Override
	public long getCurrentFileSize() {
		return -1;
	}

	@Override
	public byte[] readFileHeader(int requestedSize) throws Exception {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	@Override
	public AutoRefreshLineInfo readLineAtOffset(long offsetInFile)
			throws Exception {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	@Override
	public long getCurrentOffset() {
		throw new RuntimeException("Unsupported feature for SearchResultManager");
	}

	/**
	 * No stream or connection is ever opened here, so there is nothing to release.
	 */
	public void releaseResources(boolean force) {		
	}
	
	// Index file results
	private List results = null;
	
	// Search result file
	private String url = null;
	private String query = null;
	private String scope = null;
	private String sourceName = null;
	
	// Icon
	private static Icon icon = new ImageIcon(
			XtToolkit.getPicsFile("gfx_search_result_file.png"));
	
	// Feature support
	public boolean supportFileDelete() {
		return false;
	}
	public boolean supportFileFlush() {
		return false;
	}
	public boolean supportRandomAccess() {
		return false;
	}
	@Override
	public boolean supportHeaderReading() {
		return false;
	}
	

}
