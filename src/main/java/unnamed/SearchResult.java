/*
 * Outcome of a text search: found without wrapping, found after wrapping around, or not found.
 */
package unnamed;

public enum SearchResult
{
	TEXT_FOUND_WITHOUT_WRAP,
	TEXT_FOUND_WITH_WRAP,
	NO_TEXT_FOUND;
}
