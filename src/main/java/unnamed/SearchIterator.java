package unnamed;

import com.tortaria.logmx.EvaluationException;
import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Iterates over the occurrences of a search text in the cells of a list of entries.
 */
 public final class SearchIterator {
 
	/**
	 * Only plain text matching is reached, because the constructor throws before search() whenever
	 * useRegex is true.
	 */
	private String searchText = null;
	private String upperSearchText = null;
	private List entries = null;
	private Set columns = null; // Set of column model indexes
	private boolean caseSensitive = true;
	private boolean wrapAround = true;
	private boolean useRegex = true;

	// Search results
	private List results = new ArrayList();

	private Pattern pattern = null;
	private int index = -1;
	private boolean hasNext = false;
	private boolean hasPrevious = false;

	/**
	 * Creates a new iterator and searches all occurrences; the pointer is set on the first
	 * occurrence if there is one.
	 * 
	 * @param searchText 	the text to search for
	 * @param entries 		the list of entries in which to perform the search
	 * @param columnSet 	Set of columnModel column ids (Integer) specifying which columns will be searched
	 * @param caseSensitive 	true for a case-sensitive search
	 * @param wrapAround 	true to allow wrapping
	 * @param useRegex 		true to use search text as a regular expression (not supported, always throws)
	 * @throws Exception 
	 * @throws EvaluationException
	 */
	public SearchIterator(String searchText, List entries, Set columnSet, boolean caseSensitive, 
			boolean wrapAround, boolean useRegex) throws Exception {

		this.searchText = searchText;
		this.entries = entries;
		this.columns = columnSet;
		this.caseSensitive = caseSensitive;
		this.wrapAround = wrapAround;
		this.useRegex = useRegex;
		
		// Regex search is rejected before any field is used, so no results are ever built in that
		// mode.
		if (useRegex) {
			throw new EvaluationException();
		}
		// Cached once so the case-insensitive loop does not re-uppercase the search text for every
		// cell.
		upperSearchText = this.searchText.toUpperCase();

		search();
	}

	/**
	 * Searches in entries for search text if not empty
	 */
	private void search() {

		results.clear();
		index = -1;

		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			LogEntry entry = (LogEntry) iter.next();

			for (Iterator iter2 = columns.iterator(); iter2.hasNext();) {
				int col = ((Integer) iter2.next()).intValue();
				String cell = entry.getField(col);
				// Cells with no value in a searched column are skipped rather than matched.
				if (cell == null) {
					continue;
				}
				
				String upperCell = cell.toUpperCase();
				boolean ok = searchText.length() > 0;
				
				Pattern temp = null;
				Matcher matcher = null;
				int pos = -1;
					
				if (useRegex) {
					matcher = temp.matcher(cell);
				}

				// Matches all occurrences in cell
				while (ok) {
					if (useRegex) {
						ok = matcher.find();
					} else {
						if (caseSensitive) {
							// Restarting at pos + 1 counts overlapping occurrences. For example,
							// "aa" in "aaa" is found at 0 and at 1, giving two results for the
							// same cell.
							pos = cell.indexOf(searchText, pos + 1);
						} else {
							// Case-insensitive search (using previously cached uppercase values)
							pos = upperCell.indexOf(upperSearchText, pos + 1);
						}
						ok = (pos != -1);
					}
					if (ok) {
						EntryFieldRef fieldRef = new EntryFieldRef(entry, col);
						// One reference is added per occurrence, so a cell holding the text twice
						// appears twice in results.
						results.add(fieldRef);
					}
				}
			}
		}

		// Handles next pointer
		int n = results.size();
		// With no results, index stays -1 and both flags keep their initial false.
		if (!results.isEmpty()) {
			// With more than one result, the pointer starts at 0. Going back from there is only
			// possible by wrapping.
			hasNext = hasPrevious = (n > 1) && wrapAround;
			hasNext = n > 1;
			index = 0;
		}
	}
	
	/**
	 * Checks next occurrence in Entries
	 * 
	 * @return	the next EntryFieldRef or null if next is not possible
	 */
	public final EntryFieldRef next() {
		
		if (!hasNext) {
			return null;
		}
		
		// Reached last item
		if (index == results.size() - 1) {
			if (wrapAround) {
				index = 0; // wrap back to first
				EntryNavigator.notifyWrap(true);
			} else {
				hasNext = false;
			}
		} else {
			index++;
			hasPrevious = true;
		}
		return current();	
	}

		
	/**
	 * Checks previous occurrence in Entries
	 * 
	 * @return	the previous EntryFieldRef or null if previous is not possible
	 */
	public final EntryFieldRef previous() {
		
		if (!hasPrevious) {
			return null;
		}

		// Without wrapping, this call clears hasPrevious and returns the first result again.
		if (index == 0) {
			if (wrapAround) {
				index = results.size() - 1; // wrap to last item				
				EntryNavigator.notifyWrap(false);
			} else {
				hasPrevious = false;
			}
		} else {
			index--;
			hasNext = true;
		}		
		return current();	
	}
	
	/**
	 * @return	the EntryFieldRef corresponding to index
	 */
	public final EntryFieldRef current() {
		// Valid only while results is non-empty; with index -1, List.get throws
		// IndexOutOfBoundsException.
		return (EntryFieldRef) results.get(index);
	}

	
	/**
	 * Removes the results belonging to the specified entries
	 * 
	 * @param entriesList	the entries whose results are removed
	 */
	public final void removeEntries(List entriesList) {

		for (Iterator iter = entriesList.iterator(); iter.hasNext();) {
			LogEntry logEntry = (LogEntry) iter.next();
			int i = 0;
			for (Iterator iter2 = results.iterator(); iter2.hasNext();) {
				EntryFieldRef ref = (EntryFieldRef) iter2.next();
				if (ref.getEntry().equals(logEntry)) {
					iter2.remove();
					// Each removed result at or before index shifts index down by one.
					if (index >= i && index >= 0) {
						index--;
					}
				} else {
					i++;
				}
			}
		}

		int n = results.size();		
		// A single remaining result leaves nothing to move to, so both directions are disabled.
		if (n <= 1) {
			hasNext = hasPrevious = false;
		} else {
			hasPrevious = (index >= 1) || wrapAround;
			hasNext = (index <= n - 1) || wrapAround;
		}
	}
	
	/**
	 * Clears the results and the searched entries
	 */
	public final void clear() {
		
		if (results != null) {
			results.clear();
		}
		// entries holds the list given to the constructor, so this also empties the caller's list.
		if (entries != null) {
			entries.clear();
		}
		hasNext = hasPrevious = false;
	}
	/**
	 * @return the results
	 */
	public final List getResults() {
		// Returns the live list, not a copy.
		return results;
	}
	
	/**
	 * @return the hasNext
	 */
	public final boolean hasNext() {
		return hasNext;
	}
	
	/**
	 * @return the hasPrevious
	 */
	public final boolean hasPrevious() {
		return hasPrevious;
	}
	/**
	 * @return the index
	 */
	public final int getIndex() {
		return index;
	}
	/**
	 * @return the useRegex
	 */
	public final boolean isRegex() {
		return useRegex;
	}

}
