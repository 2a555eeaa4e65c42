package unnamed;

import com.tortaria.logmx.business.LogEntry;

public final class PatternField
{
	// attributes
	private String identifier = null;
	private String displayName = null;
	private int index = -1;

	// optional format parameters
	private FormatField options = new FormatField();
	
	// optional filter configuration
	private FieldHandler filter = null;
	
   /**
    * Constructor.
    * 
    * @param identifier     The identifier of this field.
    * @param internalIndex  Index to the internal column array (see LogEntry
    *                       BASE_COLUMNS array).
    */
	public PatternField(String identifier, int internalIndex)
	{
		// internalIndex must be a valid index into LogEntry.BASE_COLUMNS, which also supplies the
		// display name.
		this(identifier, internalIndex, LogEntry.BASE_COLUMNS[internalIndex]);
	}
	
	
	public PatternField(String identifier, String displayName) 
    {
        // Gets index -1 and the given display name instead of one taken from the base columns.
        this(identifier, -1, displayName);
    }
    
	
	private PatternField(String identifier, int internalIndex, String displayName)
	{
		// attributes
		this.identifier = identifier;
		this.displayName = displayName;
		this.index = internalIndex;
	}
	
	
	/**
	 * Returns the user-friendly display name of this field.
	 */
	public final String getDisplayName()
	{
		return displayName;
	}
	
	
	/**
	 * @return			The identifier of this pattern field.
	 */
	public final String getIdentifier()
	{
		return identifier;
	}
	
	
	public final int getIndex()
	{
		return index;
	}
	
	
	/**
	 * Returns the format options of this pattern field.
	 */
	public final FormatField getOptions()
	{
		return options;
	}
	
	
	public final void setOptions(FormatField options)
	{
		this.options = options;
	}
	
	
	/**
	 * Retrieves the filter of this pattern field.
	 */
	public final FieldHandler getFilter()
	{
		return filter;
	}
	
	
	/**
	 * Sets a filter for this pattern field.
	 *
	 * @param filter		The filter configuration to set.
	 */
	public final void setFilter(FieldHandler filter)
	{
		this.filter = filter;
	}


	@Override
	public final Object clone()
	{
		// The options are cloned, but the filter is shared with the original.
		PatternField copy = new PatternField(identifier, index, displayName);
		copy.options = (FormatField)options.clone();
		copy.filter = filter;
		return copy;
	}
	
	
	/**
	 * Only identifier, display name and index are compared; options and filter do not affect
	 * equality.
	 */
	@Override
	public final boolean equals(Object otherObj)
	{
		// check type & nullity
		if(otherObj == null || !(otherObj instanceof PatternField))
		{
			return false;
		}
		
		PatternField otherField = (PatternField)otherObj;
		
		// compare identifier, display name and index
		if(LogUtils.equalsNullSafe(otherField.identifier, identifier)
		&& LogUtils.equalsNullSafe(otherField.displayName, displayName)
		&& otherField.index == index)
		{
			return true;
		}
		
		return false;
	}
	
	
	@Override
	public final int hashCode()
	{
		int result = (identifier == null) ? 0 : identifier.hashCode();
		result = 31 * result + ((displayName == null) ? 0 : displayName.hashCode());
		return 31 * result + index;
	}
}
