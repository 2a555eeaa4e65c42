/*
 * Holds the options of the statistics view and turns them to and from one config string. toString
 * writes 13 values in a fixed order through ConfigValues.formatList, and fromString reads them
 * back by position. When parsing fails in any way, fromString returns the shared defaults. clone
 * gives an independent copy.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import com.tortaria.logmx.ConfigValues;

public final class StatisticsSettings
{
	public ViewType      source       = null;
	public EntriesScope emitterScope = null;
	public Rectangle     bounds       = null;
	
	/**
	 * Built lazily by getDefaults and shared by every caller that receives it.
	 */
	private static StatisticsSettings defaultInstance = null;
	
	public boolean showDate    = true;
	public boolean showThread  = true;
	public boolean showEmitter = true;
	public boolean showLevel   = false;
	public boolean showMessage = false;
	
	public DistributionMode emitterMode = null;
	public boolean keepOpen = true;
	public boolean autoScroll = true;
	public boolean invertMatch = false;
	
	public LogFieldType colorBy = null;
	
	public StatisticsSettings(ViewType source, EntriesScope emitterScope)
	{
		this.source = source;
		this.emitterScope = emitterScope;
	}
	
	@Override
	public final String toString()
	{
		// The positions here must match the indexes in fromString, for example index 2 for bounds
		// and index 12 for colorBy.
		final List l = new ArrayList();
		l.add(source.toString());
		l.add(emitterScope.toString());
		// A null bounds is written as "no_rect". Null enums become "null" through string
		// concatenation.
		l.add(bounds == null ? "no_rect" : ConfigValues.formatRectangle(bounds));
		l.add(showDate + "");
		l.add(showThread + "");
		l.add(showEmitter + "");
		l.add(showLevel + "");
		l.add(showMessage + "");
		l.add(emitterMode + "");
		l.add(keepOpen + "");
		l.add(autoScroll + "");
		l.add(invertMatch + "");
		l.add(colorBy + "");
		
		return ConfigValues.formatList(l);
	}
	
	/**
	 * A string that is too short or has a bad value makes the parse throw. Example: only 12 items
	 * makes l.get(12) fail, and a "null" emitterMode makes valueOf fail. Either way, the stack
	 * trace is printed and the defaults are returned.
	 */
	public static StatisticsSettings fromString(String string)
	{
		try
		{
			final List l = ConfigValues.parseList(string);
			final ViewType source = ViewType.valueOf((String) l.get(0));
			final EntriesScope emitterScope = EntriesScope.valueOf((String) l.get(1));
			
			final StatisticsSettings filter = new StatisticsSettings(source, emitterScope);
			
			filter.bounds = ConfigValues.parseRectangle((String) l.get(2), true);
			// Boolean.valueOf gives true only for "true", ignoring case, so any other text reads
			// as false without failing.
			filter.showDate = Boolean.valueOf((String) l.get(3)).booleanValue();
			filter.showThread = Boolean.valueOf((String) l.get(4)).booleanValue();
			filter.showEmitter = Boolean.valueOf((String) l.get(5)).booleanValue();
			filter.showLevel = Boolean.valueOf((String) l.get(6)).booleanValue();
			filter.showMessage = Boolean.valueOf((String) l.get(7)).booleanValue();
			filter.emitterMode = DistributionMode.valueOf((String) l.get(8));
			filter.keepOpen = Boolean.valueOf((String) l.get(9)).booleanValue();
			filter.autoScroll = Boolean.valueOf((String) l.get(10)).booleanValue();
			filter.invertMatch = Boolean.valueOf((String) l.get(11)).booleanValue();
			filter.colorBy = LogFieldType.valueOf((String) l.get(12));
			
			return filter;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		return getDefaults();
	}
	
	/**
	 * Returns the same instance on every call, so a caller that changes it changes the defaults
	 * seen by later callers; clone gives a private copy.
	 */
	public static StatisticsSettings getDefaults()
	{
		if (defaultInstance == null)
		{
			defaultInstance = new StatisticsSettings(
				ViewType.DISTRIBUTION, EntriesScope.ALL_ENTRIES);
			
			defaultInstance.emitterMode = DistributionMode.EMITTER;
			defaultInstance.colorBy = LogFieldType.EMITTER;
		}
		return defaultInstance;
	}
	
	@Override
	protected final Object clone()
	{
		final StatisticsSettings f = new StatisticsSettings(source, emitterScope);
		
		// Bounds is the only mutable field, so it is copied to keep the clone independent.
		f.bounds = (bounds == null ? null : new Rectangle(bounds));
		f.showDate = showDate;
		f.showThread = showThread;
		f.showEmitter = showEmitter;
		f.showLevel = showLevel;
		f.showMessage = showMessage;
		f.emitterMode = emitterMode;
		f.keepOpen = keepOpen;
		f.autoScroll = autoScroll;
		f.invertMatch = invertMatch;
		f.colorBy = colorBy;
		return f;
	}
}
