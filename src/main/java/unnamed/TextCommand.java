/*
 * Literal text option: its pattern and sample both equal the stored value, it reports parser type
 * 0, and clones keep value and name.
 */
package unnamed;

/**
 * Command part.
 */
public final class TextCommand extends AbstractOption
{
	// text Command
	private String value = null;
	

	public TextCommand(String value)
	{
		this.value = value;
	}


	/**
	 * @return		The text Command.
	 */
	public final String getValue()
	{
		return value;
	}

	
	@Override
	public final String getPattern()
	{
		return value;
	}
	

	@Override
	public final String getSample()
	{
		return value;
	}
	

	@Override
	public final int getParserType()
	{
		return 0;
	}
	

	@Override
	public final Object clone()
	{
		TextCommand clone = new TextCommand(value);
		// The name is copied here because the constructor sets only the value.
		clone.setName(getName());
		return clone;
	}
}
