package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringReplacer;

/**
 * Utility class regrouping log URL pattern functionalities.
 * <p>
 * A swiss-pocket knife class for methods using either URL patterns or
 * templates
 */
public abstract class LogUrlPatterns {

    /**
     * Replacement constant used to temporary replace "\\{" (=
     * "\{" in regular expression) in a template before parameter substitution.
     * Using this kind of method avoids having to deal with regular expression.
     */
    private static final String PARAM_BEGIN_REPL = "PARAM_BEGIN_REPL";

    /**
     * Replacement constant used to temporary replace "\\}" (=
     * "\}" in regular expression) in a template before parameter substitution.
     * Using this kind of method avoids having to deal with regular expression.
     */
    private static final String PARAM_END_REPL = "PARAM_END_REPL";

    /** Replacement constant for an escaped "[" in a template. */
    private static final String OPT_BEGIN_REPL = "OPTIONAL_BEGIN_REPL";

    /** Replacement constant for an escaped "]" in a template. */
    private static final String OPT_END_REPL = "OPTIONAL_END_REPL";

    /** A help method: replaces template escape sequences. */
    private static final String escapeTemplate(String template) {
        Hashtable repl = new Hashtable(4);
        repl.put("\\\\\\{", PARAM_BEGIN_REPL);
        repl.put("\\\\\\}", PARAM_END_REPL);
        repl.put("\\\\\\[", OPT_BEGIN_REPL);
        repl.put("\\\\\\]", OPT_END_REPL);
        return (new StringReplacer(repl, true)).replaceAll(template);
    }

    /** A help method: replaces back template escape sequences. */
    private static final String unescapeTemplate(String template) {
        Hashtable repl = new Hashtable(4);
        repl.put(PARAM_BEGIN_REPL, "\\{");
        repl.put(PARAM_END_REPL, "\\}");
        repl.put(OPT_BEGIN_REPL, "\\[");
        repl.put(OPT_END_REPL, "\\]");
        return (new StringReplacer(repl, false)).replaceAll(template);
    }

    /**
     * The most important method of this class: returns <code>true</code> if the
     * URL matches the given pattern, <code>false</code> otherwise. If true, all
     * matched URL parameters are updated. Optional sections of the pattern may
     * or may not match.
     */
    public static final boolean matchUrl(LogURL url, String pattern, String strUrl) {
        String localPattern = escapeTemplate(pattern);

        // Complete the pattern (with "\\Q" and "\\E" to be sure to get a
        // relevant match).
        StringBuilder buf = new StringBuilder(localPattern.length() * 2);

        // The appended string is constituted of:
        // - At first "^" to ensure we start matching at the very beginning
        buf.append("^");
        // - Then the pattern matching full String
        List names = new ArrayList();

        // The regex is built in one left-to-right pass: fixed text, then each bracketed optional
        // section, then the remaining tail, so group numbers follow the order names are added.
        int finalPos = localPattern.length();
        int lastEndPos = 0;
        // Lazy match: each "[" pairs with the nearest following "]", so optional sections cannot
        // be nested.
        Pattern optPattern = Pattern.compile("\\[.*?\\]");
        Matcher matcher = optPattern.matcher(localPattern);
        int beginPos;
        int endPos;
        int pos = 0;
        while (matcher.find(pos)) {
            beginPos = matcher.start();
            pos = endPos = matcher.end();
            String fixedPattern = localPattern.substring(lastEndPos, beginPos);
            appendRegex(fixedPattern, buf, names, url);

            // The inner text of the section loses its brackets; escaped brackets were already
            // swapped out by escapeTemplate and do not count here.
            String optPat = localPattern.substring(beginPos + /* Ignore the [ */1, endPos - /* Ignore the ] */1);
            // The section is a non-capturing optional group, so only the parameters inside it take
            // group numbers; a section that does not match leaves those groups null.
            buf.append("(?:");
            appendRegex(optPat, buf, names, url);
            buf.append(")?"); // No need for a "named group" here, just "true" or "false".

            lastEndPos = endPos;
        }
        // Last but not least: the end of the pattern, after the last optional section
        if (lastEndPos < finalPos) {
            appendRegex(localPattern.substring(lastEndPos), buf, names, url);
        }

        // - Finally, the $ char to specify we finish matching at the end
        buf.append("$");

        // and transform it to get a Java regex
        String escapedUrl = buf.toString();
        // Escaped braces and brackets come back as "\{" etc., which the regex engine reads as
        // literal characters.
        String javaPattern = unescapeTemplate(escapedUrl);

        // Everything should be ready for Java regex engine
        Pattern p = Pattern.compile(javaPattern);
        Matcher m = p.matcher(strUrl);
        // matches() needs the whole URL, just as the "^" and "$" anchors do.
        boolean matchOk = m.matches();
        if (matchOk) {
            // Every capturing group comes from appendRegex, one per name in order, so group j maps
            // to names[j-1].
            for (int j = 1; j <= m.groupCount(); j++) {
                String key = (String) names.get(j - 1);
                String valString = m.group(j);
                LogURLParameter param = url.getParameter(key);
                // A null group comes from an optional section that did not match; the parameter
                // then keeps its current value, as does a name unknown to the LogURL.
                if (valString != null && param != null) {
                    if (param.getType() == LogURLParameterType.INTEGER) {
                        try {
                            // The integer group is "\d*?", so an empty capture reaches here and
                            // falls to 0 in the catch; a run of digits too long for an int does
                            // the same.
                            param.setValue(Integer.parseInt(valString, 10));
                        } catch (NumberFormatException e) {
                            param.setValue(0);
                        }
                    } else if (param.getType() == LogURLParameterType.BOOLEAN) {
                        param.setValue(Boolean.parseBoolean(valString));
                    } else {
                        param.setValue(valString);
                    }
                }
            }
        }
        return matchOk;
    }

    /* Appends the regex of a pattern chunk and collects its parameter names. */
    private static final void appendRegex(String chunk, final StringBuilder builder, final List names, LogURL url) {
        // Get parameter names and corresponding RegExp string.
        // If the parameter is an Integer (\d*?), complete regexp accordingly
        Pattern p = Pattern.compile("\\{.+?\\}");
        // The lazy "{.+?}" ends at the first "}", so a tag has no closing brace inside it, and
        // "{}" alone is not treated as a tag.
        Matcher m = p.matcher(chunk);
        int pos = 0;
        int beginPos;
        int endPos = 0;
        while (m.find(pos)) {
            int tmpEndPos = endPos;

            beginPos = m.start();
            endPos = m.end();
            String key = chunk.substring(beginPos + 1, endPos - 1);
            names.add(key);

            // tmpEndPos is where the previous tag ended, so any literal text between two tags, or
            // before the first one, is quoted with \Q...\E.
            if (tmpEndPos != beginPos) {
                // If template doesn't begin with a parameter...
                String prefix = chunk.substring(tmpEndPos, beginPos);
                builder.append("\\Q").append(prefix).append("\\E");
            }

            // Looking if key is an integer or not
            LogURLParameter currentParam = url.getParameter(key);
            if (currentParam != null && currentParam.getType() == LogURLParameterType.INTEGER) {
                // Lazy groups only work because of the end anchor and the literal text after them:
                // for "{a}-{b}" on "12-34", a=12 and b=34.
                builder.append("(\\d*?)"); // Input parameter for an integer
            } else {
                builder.append("(.*?)"); // Input parameter for any text
            }

            pos = endPos;
        }
        if (endPos < chunk.length()) {
            // If template doesn't end with a parameter...
            String postfix = chunk.substring(endPos);
            builder.append("\\Q").append(postfix).append("\\E");
        }
    }

    /**
     * Create a URL from the given template and LogURL parameters. The given
     * template is supposed to contain parameter tags ("{parameter_name}") which
     * are replaced by the corresponding LogURLParameter value. If the pattern
     * contains optional sections, they are kept if the parameters they
     * contain are known and not null. If the first parameter of an optional
     * section is optional and has its default value, the section is removed.
     */
    public static final String resolveTemplate(String template, LogURL logUrl) {
        // The template is swapped through escapeTemplate first so escaped brackets and braces are
        // not read as sections or tags.
        String localTemplate = escapeTemplate(template);
        Pattern optPattern = Pattern.compile("\\[.*?\\]");
        Matcher matcher;
        // The matcher is rebuilt on every pass because localTemplate changes; each pass either
        // removes a section or strips its brackets, so the loop ends.
        while ((matcher = optPattern.matcher(localTemplate)).find(0)) { // Still in the loop: restart at the beginning
            int beginPos = matcher.start();
            int endPos = matcher.end();
            String optPat = localTemplate.substring(beginPos + /* Ignore the [ */1, endPos - /* Ignore the ] */1);
            // Checking only: with true, resolveParams returns null or the section unchanged, never
            // with values filled in.
            String res = resolveParams(logUrl, optPat, true);
            if (res == null) {
                // Case where the current optional section is to be skipped
                localTemplate = localTemplate.substring(0, beginPos) + localTemplate.substring(endPos);
            } else {
                localTemplate = localTemplate.substring(0, beginPos) + optPat
                        + localTemplate.substring(endPos);

            }
        }
        // Parameters are filled in only after all sections are settled, in one pass over the whole
        // template.
        return unescapeTemplate(resolveParams(logUrl, localTemplate, false));
    }

    /**
     * Helper method for {parameter} tags. For an optional section, returns
     * null if the section is to be skipped, else the string unchanged;
     * otherwise substitutes each known parameter by its value.
     */
    private static final String resolveParams(LogURL url, String str, boolean optionalSection) {
        Pattern p = Pattern.compile("\\{.+?\\}");
        Matcher m = p.matcher(str);
        int pos = 0;
        List keys = new ArrayList();

        while (m.find(pos)) {
            int beginPos = m.start();
            int endPos = m.end();
            pos = endPos;
            // Duplicate tags give duplicate keys; replaceAll already handles every copy on the
            // first one.
            keys.add(str.substring(beginPos + 1, endPos - 1));
        }

        if (optionalSection) {
            // Special case: if no parameter was detected in this section, returns null
            // so that this section can be skipped.
            if (keys.isEmpty()) {
                return null; // no parameter, should skip that section
            }

            // In case where some parameters have been detected, we check that
            // first parameter, if optional, has a different value than its default one,
            // else we consider the section is not to be replaced (as above).
            LogURLParameter checkParam = url.getParameter((String) keys.get(0));
            // Compared with ==, so this is reference identity, not equals().
            if (checkParam != null && checkParam.isOptional() && checkParam.getValue() == checkParam.getDefaultValue()) {
                return null;
            }
        }

        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            LogURLParameter param = url.getParameter(key);

            // Outside an optional section an unknown tag is left in the output as written.
            if (param == null) {
                // An unknown key is ignored.
                if (optionalSection) {
                    return null; // something goes wrong here, should skip that section
                } else {
                    continue; // else ignored...
                }
            }

            Object value = param.getValue();
            // Outside an optional section a null value is not checked, and the toString() call
            // below throws.
            if (optionalSection && value == null) {
                return null; // Invalid value, should skip that section
            }

            if (!optionalSection) {
                // Substitute the parameter tag by its value
                str = str.replaceAll("\\Q{" + key + "}\\E", Matcher.quoteReplacement(value.toString()));
            }
        }

        return str;
    }

}
