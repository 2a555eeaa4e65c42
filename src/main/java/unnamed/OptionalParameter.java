/*
 * UserAccount subclass that adds a public optional flag, set from the constructor argument.
 */
package unnamed;

public final class OptionalParameter extends UserAccount {
	public boolean optional = false;

	public OptionalParameter(String user, String patterns, String accountName, String host, boolean optional) {
		super(user, patterns, accountName, host);
		
		this.optional = optional;
	}
}
