/*
 * Filter made of parsed SearchCriteria plus a string key built by FilterApplier.describe. toString
 * joins the items with ConfigValues using the same separators that parse splits on, and equals
 * compares keys only.
 */
package unnamed;

import com.tortaria.logmx.ConfigValues;
import com.tortaria.logmx.business.SearchCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterRule
{
	private List items = null;
	private String key = null;
	
	public FilterRule(List items2)
	{
		super();
		this.items = items2;
		// The key is computed once and the list is kept by reference, so later changes to that
		// list do not update the key.
		this.key = FilterApplier.describe(this.items);
	}
	
	public static FilterRule parse(String filterRuleString)
	{
		List unparsedSearchCriterias = ConfigValues.split(filterRuleString, "/", "-@-@@");
		List parsedSearchCriterias = new ArrayList(unparsedSearchCriterias.size());
		SearchCriteria criteria = null;
		for(Iterator itr = unparsedSearchCriterias.iterator(); itr.hasNext(); )
		{
			String cur = (String) itr.next();
			criteria = SearchCriteria.parse(cur);
			// Strings that SearchCriteria.parse cannot read are skipped instead of failing the
			// whole rule.
			if(criteria != null)
				parsedSearchCriterias.add(criteria);
		}
		
		// Yields null, not an empty rule, when no criterion parses.
		return parsedSearchCriterias.isEmpty() ? null : new FilterRule(parsedSearchCriterias);
	}
	
	public final String toString()
	{
		return ConfigValues.join(this.items, "/", "-@-@@");
	}
	
	public final boolean equals(Object obj)
	{
		if(obj == null || !(obj instanceof FilterRule))
			return false;
		else
		{
			FilterRule filter2 = (FilterRule) obj;
			return this.key.equals(filter2.key);
		}
	}
	
	public final List getItems()
	{
		return this.items;
	}
	
	public final String getKey()
	{
		return this.key;
	}
}
