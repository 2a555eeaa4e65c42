/*
 * Holds one entry's date check: found flag and error text.
 */
package unnamed;

public class DateParseResult {
	public boolean hasDate = false;
	public String parseError = null;
	
	public DateParseResult(ParserTestPanel parserTestPanel) {
		super();
	}
	
	
}
