/*
 * Replaces every match of any key in a table with that key's value in one pass. Keys are joined
 * with "|" into one regular expression, so they are read as regex syntax, and where keys overlap,
 * which one wins depends on the table's enumeration order.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringReplacer
{

   private Pattern pattern = null;
   private Hashtable replacements = null;

   public StringReplacer(Hashtable replacements, boolean stripPrefix)
   {
      this.replacements = replacements;
      StringBuffer sb = new StringBuffer(this.replacements.size() * 7);
      Enumeration keys = this.replacements.keys();
      if (keys.hasMoreElements()) sb.append((String) keys.nextElement());
      while (keys.hasMoreElements()) sb.append("|" + (String) keys.nextElement());
      // With stripPrefix the lookup table gets each key minus its first two characters while the
      // pattern keeps the full keys; values stay the same and the caller's table is not modified.
      if (stripPrefix)
      {
         this.replacements = new Hashtable(replacements.size());
         for (Iterator i = replacements.entrySet().iterator(); i.hasNext(); )
         {
            Map.Entry entry = (Map.Entry) i.next();
            String key = ((String) entry.getKey()).substring(2);
            this.replacements.put(key, entry.getValue());
         }
      }
      pattern = Pattern.compile(sb.toString());
   }

   public final String replaceAll(String str)
   {
      StringBuffer newStr = new StringBuffer(str.length());
      Matcher matcher = pattern.matcher(str);
      String key = null;
      int lastEnd = 0;
      while (matcher.find())
      {
         key = matcher.group();
         // Appends the text since the previous match plus the value, where $ and \ in the value
         // act as group references and escapes. E.g. key a with value x on "cab" appends "c" then
         // "x".
         matcher.appendReplacement(newStr, (String) replacements.get(key));
         lastEnd = matcher.end();
      }
      // Appends what follows the last match, or the whole input when nothing matched.
      newStr.append(str.substring(lastEnd));
      return newStr.toString();
   }
   
}
