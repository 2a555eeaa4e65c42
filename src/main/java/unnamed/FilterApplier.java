package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.SearchCriteria;
import com.tortaria.logmx.mgr.LogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/** Applies a set of filters on a list of log entries.
 */
public final class FilterApplier
{
	/** List of log entries to filter. */
	private final List entries;
	
	/** Rules to apply on the entries. */
	private final List rules;
	
	/** Does the filter applier has to renumber the entries? */
	private final boolean renumber;
	
	/** Parser of the filtered entries. */
	final LogFileParser parser;
	
	
	
	/** Apply the given filters on the given log entries, keeping only the matching entries in the list.
	 *  @param entries entries to filter.
	 *  @param rules rules to apply on the entries.
	 *  @param renumber true if the entries must be renumbered after the filtering has been applied.
	 *  @param parser parser of the entries.
	 */
	public static final void applyFilters(List entries, List rules, boolean renumber, LogFileParser parser)
	{
		// Work on a copy of the given list
		List dummyEntries = new LinkedList(entries);
		FilterApplier fa;
		
		try
		{
			fa = new FilterApplier(dummyEntries, rules, parser, renumber);
			fa.applyRules();
			
			// Only change the given list if the applier terminates successfully
			entries.clear();
			entries.addAll(dummyEntries);
		}
		catch (ConfigException ce)
		{
			// The given list is left unchanged
		}
	}
	
	
	
	/** Constructor.
	 * @param entries entries to filter.
	 * @param rules rules to apply on the entries.
	 * @param p parser of the entries.
	 * @param renumber true if the entries must be renumbered after the filter has been applied.
	 */
	private FilterApplier(List entries, List rules, LogFileParser p, boolean renumber)
	{
		this.entries = entries;
		this.rules = rules;
		this.renumber = renumber;
		this.parser = p;
	}
	
	
	/** Apply the loaded rules. The non-matching entries are removed from the list.
	 */
	private final void applyRules() throws ConfigException
	{
		// Initializations
		int ruleCountRemaining = rules.size();
		boolean nextRuleAnd = false;
		boolean terminated = false;
		boolean collecting = false;
		Set collected = null;
		
		// Process all rules
		for (int r = 0;  r < ruleCountRemaining;  r++)
		{
			// Bail out if it was determined that no entry can match anymore
			if (terminated)
				break;
			
			SearchCriteria sc = (SearchCriteria)rules.get(r);
			
			// Is it the last rule? Is the next rule linked with AND?
			boolean last = (r == (ruleCountRemaining - 1));
			// A rule's andWithPrevious flag links it to the previous rule, so the next rule decides how the
			// current result is used.
			nextRuleAnd = last ? false : ((SearchCriteria)rules.get(r + 1)).andWithPrevious;
			
			/* Non-matching entries are removed right away if no OR chain is being collected and:
			 * 		a. The rule is the last one,
			 * 		b. Or the next rule is an AND.
			 */
			boolean useAFAM = (!collecting) && (last || nextRuleAnd);
			
			/* The idea behind an OR chain is to put everything matched by a rule in a set
			 * and to remove the entries that are not in the set.
			 */
			collected = collecting ? collected : new HashSet();
			
			applyRule(sc, useAFAM, collected);
			
			if (collecting && (last || nextRuleAnd))
			{
				// Remove from the list all entries that are not in the collection
				int removedEntries = 0;
				LogEntry le = null;
				
				for (Iterator it = entries.iterator();  it.hasNext();)
				{
					le = (LogEntry)it.next();
					// Entries are compared by entry id, not by object identity.
					if (!collected.contains(le.getId()))
					{
						it.remove();
						
						if (renumber)
						{
							// Removed entries get -1; kept ones shift down by the number removed
							// before them.
							le.setPosition(-1);
							removedEntries++;
						}
					}
					else if (renumber)
						le.setPosition(le.getPosition() - removedEntries);
				}
			}
			
			// No following AND rule can match an empty list
			terminated = nextRuleAnd && entries.isEmpty();
			
			// Determine whether the next rule continues an OR chain
			collecting = !last && !nextRuleAnd;
		}
	}
	
	
	/** Applies the given rule on the entries.
	 * @param sc rule to apply.
	 * @param useAFAM true to remove the non-matching entries from the list, false to collect the matching ones.
	 * @param entriesInAnOrChain set of entries that are matching in an OR chain. Filled only if useAFAM is false.
	 */
	private final void applyRule(SearchCriteria sc, boolean useAFAM, Set entriesInAnOrChain) throws ConfigException
	{
		// Instantiate the operand extractor
		Evaluator fo = null;
		
		if (sc.dateValue != null)
		{
			fo = new DateValueResolver(this);
		}
		else if (sc.column == 5)
		{
			fo = new MessageExtractor(this);
		}
		else if (sc.column == 3)
		{
			fo = new EmitterExtractor(this);
		}
		else if (sc.column == 0)
		{
			fo = new IntToTextMapper(this);
		}
		else if (sc.column == 4)
		{
			// For operand 4, operators 0 and 1 use the LevelColorEntry; all others compare the level
			// value.
			fo =	((sc.operator == 1) || (sc.operator == 0)) ?
					(Evaluator)(new DefaultValueResolver(this)) :
					(Evaluator)(new LevelValueExtractor(this));
		}
		else if (sc.column == 2)
		{
			fo = new ObjectThreadProvider(this);
		}
		else if (sc.column == 1)
		{
			fo = new DateValueExtractor(this);
		}
		else
		{
			// Unknown operand: fatal error
			String msg = "Invalid filter operand with ID " + sc.column;
			XtToolkit.dialogError(msg, MainFrame.getInstance());
			// After the error dialog, an unknown operand still aborts the whole filtering with an
			// unchecked exception.
			throw new RuntimeException(msg);
		}
		
		Object values = null;
		Iterator i = null;
		int remove = 0;
		LogEntry le = null;
		
		for (i = entries.iterator();  i.hasNext();)
		{
			le = (LogEntry)i.next();
			
			values = fo.evaluate(le);
			
			// Renumber the entry if necessary
			if (renumber)
				le.setPosition(le.getPosition() - remove);
			
			// No value: stop filtering here
			if (values == null)
				break;
			
			boolean matching = sc.matches(values);
			
			// No AFAM? Something matching adds up to the collection
			if (matching && (!useAFAM))
			{
				entriesInAnOrChain.add(le.getId());
			}
			
			// No match, so the entry is to be removed? Do it
			if (!matching && useAFAM)
			{
				// Remove this entry
				i.remove();
				
				if (renumber)
				{
					le.setPosition(-1);
					remove++;
				}
			}
		}
	}
	
	
	
	/** Describes the given list of filter rules.
	 * @param rules rules to describe.
	 * @return a text describing the given rules.
	 */
	public static final String describe(List rules)
	{
		StringBuilder sb = new StringBuilder(50);
		boolean firstrule = true;
		
		for (Iterator it = rules.iterator();  it.hasNext();)
		{
			SearchCriteria rule = (SearchCriteria)it.next();
			
			if (!firstrule)
			{
				sb.append(" ");
				// The operator is written before every rule but the first, whose flag is ignored.
				sb.append(rule.andWithPrevious ? "AND " : "OR ");
			}
			sb.append(rule.describe());
			
			firstrule = false;
		}
		
		return sb.toString();
	}
}
