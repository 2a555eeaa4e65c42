/*
 * An AbstractOption holding a label, a list of items, an enabled flag and a locale, all set once
 * by the constructor. getPattern and getSample both return the label, and getParserType is fixed
 * at 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocaleEntry extends AbstractOption
{
   private String name = null;
   /**
    * The constructor replaces this empty list with its argument, stored as given; getItems returns
    * that same list, so changes through it show in this entry.
    */
   private List items = new ArrayList();
   private boolean enabled = false;
   private Locale locale = null;
   
   public LocaleEntry(String label, List list, boolean enable, Locale l)
   {
      name = label;
      items = list;
      enabled = enable;
      locale = l;
   }
   
   @Override
   public final String getPattern() { return name; }
   
   @Override
   public final String getSample() { return this.name; }
   
   @Override
   public final int getParserType() { return 2; }
   
   public final List getItems() { return items; }
   
   public final boolean isEnabled() { return enabled; }
   
   public final Locale getLocale() { return locale; }
   
   @Override
   public final Object clone()
   {
      // Deep copy: each FormatField is cloned so that editing the copy leaves this entry's items
      // untouched; the option name is copied.
      List newOrder = new ArrayList(items.size());
      // Each element must be a FormatField, or the cast throws ClassCastException.
      for (FormatField c: (List<FormatField>)items)
         newOrder.add((FormatField)c.clone());
      LocaleEntry o = new LocaleEntry(name, newOrder, enabled, locale);
      // The base class name is separate from the label passed to the constructor, so it is copied
      // explicitly.
      o.setName(getName());
      return o;
   }
}
