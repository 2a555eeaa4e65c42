package unnamed;

/**
 * Enumeration of the types of results.
 */
public enum ResultType {
   /**
    * Declaration order defines ordinal() and compareTo, so reordering these constants changes
    * both.
    */
   TYPE_EMPTY,
   TYPE_FILE,
   TYPE_SEARCH_RESULT,
   TYPE_FILE_MERGE,
   /**
	* Created from an Export action.
	*/
   TYPE_EXPORT_RESULT;
}
