package unnamed;

import com.tortaria.logmx.ConfigValues;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Configurable set of proxies.
 */
public final class ProxySettings
{
	// general attributes
	private boolean active = false;
	private String name = null;
	/**
	 * Stays -1 until a port is given.
	 */
	private int port = -1;
	private boolean secure = false;

	// browsing settings
	private String user = null;
	private String path = null;
	private boolean recursive = true;

	// filter settings
	private List filters = new ArrayList();

	// format: <active>,<name>:<port>/<secure>,<user>[<path>],<recursive>,<filters>
	// (the last two parts are optional)
	private static final Pattern PATTERN =
		Pattern.compile("(true|false),(.*):(\\d*)/(true|false),(.*)\\[(.*)\\](?:,(true|false),(.*))?");
	
	
	public ProxySettings()
	{
		
	}


	/**
	 * The filters list is stored as given, not copied.
	 */
	public ProxySettings(boolean active, String name, int port, boolean sec, String user, String path, boolean rec, List filters)
	{
		this.active = active;
		this.name = name;
		this.port = port;
		this.secure = sec;
		this.user = user;
		this.path = path;
		this.recursive = rec;
		this.filters = filters;
	}
	
	
	/**
	 * Serializes this object.
	 * 
	 * @see			Object#toString()
	 */
	@Override
    public final String toString()
    {
		// format: <active>,<name>:<port>/<secure>,<user>[<path>],<recursive>,<filters>
    	String result = active +","+ name +":"+ port +"/"+ secure +","+ user
    		+"["+ path +"],"+ recursive +","+ ConfigValues.formatList(filters);
    	// Always writes the recursive and filters parts, e.g.
    	// "true,host:8080/false,bob[/logs],true," followed by the joined filters.
    	return result;
    }


    /**
	 * Parses a proxy definition to create a settings object.
	 * 
	 * @param value		The string definition.
	 */
	public static ProxySettings parse(String value)
	{
		// Null or non-matching input gives null rather than an exception.
		if(value == null)
		{
			return null;
		}
		
		Matcher matcher = PATTERN.matcher(value);
		
		if(!matcher.matches())
		{
			return null;
		}
		
		// get settings
		boolean active = Boolean.valueOf(matcher.group(1)).booleanValue();
		boolean secure = Boolean.valueOf(matcher.group(4)).booleanValue();
		// Name is greedy and runs to the last colon that still lets the rest match, so
		// "true,a:b:80/false,u[/p]" gives name "a:b", port 80, user "u" and path "/p".
		int port = Integer.parseInt(matcher.group(3));
		// When the optional tail is absent, groups 7 and 8 are null. Since Boolean.valueOf(null)
		// is false, recursive becomes false rather than the field default of true.
		boolean recursive = Boolean.valueOf(matcher.group(7)).booleanValue();
		List filters = ConfigValues.parseList(matcher.group(8));
		
		// create proxy configuration
		ProxySettings proxy = new ProxySettings(active, matcher.group(2), port,
			secure, matcher.group(5), matcher.group(6), recursive, filters);
	
		return proxy;
	}


	/**
	 * Returns a copy of this object.
	 *
	 * @see			Object#clone()
   	 */
	@Override
    public final Object clone()
    {
        // The clone shares this object's filters list, so a change to the list shows in both.
        ProxySettings clone = new ProxySettings(
        	active, name, port, secure, user, path, recursive, filters);
        
        return clone;
    }


	/**
	 * Retrieves this object's name.
	 * 
	 * @see			#setName(String)
	 */
	public final String getName()
	{
		return name;
	}


	/**
	 * Specifies this object's name.
	 * 
	 * @param name		The object's new name.
	 * @see				#getName()
	 */
	public final void setName(String name)
	{
		this.name = name;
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
	 * Retrieves this object's port.
	 * 
	 * @see			#setPort(int)
	 */
	public final int getPort()
	{
		return port;
	}


	/**
	 * Specifies this object's port.
	 * 
	 * @param port		The object's new port.
	 * @see				#getPort()
	 */
	public final void setPort(int port)
	{
		this.port = port;
	}


	/**
	 * Retrieves this object's secure.
	 * 
	 * @see			#setSecure(boolean)
	 */
	public final boolean isSecure()
	{
		return secure;
	}


	/**
	 * Specifies this object's secure.
	 * 
	 * @param secure		The object's new secure.
	 * @see				#isSecure()
	 */
	public final void setSecure(boolean secure)
	{
		this.secure = secure;
	}


	/**
	 * Retrieves this object's active.
	 * 
	 * @see			#setActive(boolean)
	 */
	public final boolean isActive()
	{
		return active;
	}


	/**
	 * Specifies this object's active.
	 * 
	 * @param active		The object's new active.
	 * @see				#isActive()
	 */
	public final void setActive(boolean active)
	{
		this.active = active;
	}


	/**
	 * Retrieves this object's recursive.
	 * 
	 * @see			#setRecursive(boolean)
	 */
	public final boolean isRecursive()
	{
		return recursive;
	}


	/**
	 * Specifies this object's recursive.
	 * 
	 * @param recursive		The object's new recursive.
	 * @see				#isRecursive()
	 */
	public final void setRecursive(boolean recursive)
	{
		this.recursive = recursive;
	}


	/**
	 * Retrieves this object's filters.
	 * 
	 * @see			#setFilters(List)
	 */
	public final List getFilters()
	{
		return filters;
	}


	/**
	 * Specifies this object's filters.
	 * 
	 * @param filters		The object's new filters.
	 * @see				#getFilters()
	 */
	public final void setFilters(List filters)
	{
		this.filters = filters;
	}
}
