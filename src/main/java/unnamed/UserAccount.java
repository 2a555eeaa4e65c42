package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Remote account with user, host, protocol and path.
 */
public class UserAccount
{
	private String user = null;
	private String host = null;
	private String protocol = null;
	private String path = null;

	// <user>@<host>[:<protocol>][<path>]
	private static final Pattern PATTERN =
		Pattern.compile("(.*)@(.*?)(?::(.*))?\\[(.*)\\]");
	
	
	public UserAccount()
	{
		
	}


	public UserAccount(String user, String host, String protocol, String path)
	{
		this.user = user;
		this.host = host;
		this.protocol = protocol;
		this.path = path;
	}


	/**
	 * Serializes this object.
	 * 
	 * @see			Object#toString()
	 */
	@Override
    public final String toString()
    {
    	//<user>@<host>:<protocol>[<path>]
    	String result = user +"@"+ host
    		+":"+ protocol
    		+"["+ path +"]";
    	// The protocol is always written, so parsing the result keeps it, e.g.
    	// "bob@srv:scp[/logs]".
    	return result;
    }


    /**
     * Formats this object to display a label for lists.
     * 
     * @return				The formatted label.
     */
    public final String toLabel()
    {
    	// For display only: leaves out the path and shows the protocol in brackets.
    	String label = user +"@"+ host
    		+"  ["+ protocol +"]";
    	return label;
    }


    /**
	 * Parses a user account definition.
	 * 
	 * @param value		The string definition.
	 */
	public static UserAccount parse(String value)
	{
		// Null or non-matching input gives null rather than an exception.
		if(value == null)
		{
			return null;
		}
		
		// parse spec
		// <user>@<host>[:<protocol>][<path>]
		Matcher matcher = PATTERN.matcher(value);
		
		// User is greedy and host is lazy, so "a@b@srv:ftp[/x]" gives user "a@b", host "srv",
		// protocol "ftp" and path "/x".
		if(!matcher.matches())
		{
			return null;
		}
		
		// Group 3 is null when no colon follows the host, and "scp" is used then; "bob@srv[/logs]"
		// yields protocol scp and path "/logs".
		String protocol = matcher.group(3);
		
		if(protocol == null)
		{
			protocol = "scp";
		}
		
		// create account
		UserAccount user = new UserAccount(
			matcher.group(1), matcher.group(2), protocol, matcher.group(4));
	
		return user;
	}


	/**
	 * Returns a copy of this object.
	 *
	 * @see			Object#clone()
   	 */
	@Override
    public Object clone()
    {
        UserAccount clone = new UserAccount(
        	user, host, protocol, path);
        
        return clone;
    }


	/**
	 * Retrieves this object's user.
	 * 
	 * @see			#setUser(String)
	 */
	public final String getUser()
	{
		return user;
	}


	/**
	 * Specifies this object's user.
	 * 
	 * @param user		The object's new user.
	 * @see				#getUser()
	 */
	public final void setUser(String user)
	{
		this.user = user;
	}


	/**
	 * Retrieves this object's host.
	 * 
	 * @see			#setHost(String)
	 */
	public final String getHost()
	{
		return host;
	}


	/**
	 * Specifies this object's host.
	 * 
	 * @param host		The object's new host.
	 * @see				#getHost()
	 */
	public final void setHost(String host)
	{
		this.host = host;
	}


	/**
	 * Retrieves this object's path.
	 * 
	 * @see			#setPath(String)
	 */
	public final String getPath()
	{
		return path;
	}


	/**
	 * Specifies this object's path.
	 * 
	 * @param path		The object's new path.
	 * @see				#getPath()
	 */
	public final void setPath(String path)
	{
		this.path = path;
	}


	/**
	 * Retrieves this object's protocol.
	 * 
	 * @see			#setProtocol(String)
	 */
	public final String getProtocol()
	{
		return protocol;
	}


	/**
	 * Specifies this object's protocol.
	 * 
	 * @param protocol		The object's new protocol.
	 * @see				#getProtocol()
	 */
	public final void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}
}
