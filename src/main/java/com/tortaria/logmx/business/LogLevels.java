package com.tortaria.logmx.business;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Contains list of known log levels.
 */
public final class LogLevels {

    /**
     * Log level details by level name.
     */
    private static Map levelMap = new HashMap(6);
    
    /**
     * @see #getMaxLevel()
     */
    private static int maxLevel = -1;
    
    /**
     * @see #getBaseLevel()
     */
    private static int baseLevel = -1;

    // Colors used by default for LevelColorEntry

    public static final Color RED_COLOR = new Color(255, 0, 0);
    
    public static final Color AMBER_COLOR = new Color(244, 184, 0);

    public static final Color GREEN_COLOR = new Color(0, 150, 0);

    private static LevelColorEntry noLevelCache = null;

    /**
     * Returns null for unregistered names.
     */
    public static final LevelColorEntry getLevel(String levelName) {
        return (LevelColorEntry) levelMap.get(levelName);
    }
    
    /**
     * A new level gets the current maxLevel as gravity and white color; maxLevel is not
     * recomputed.
     */
    public static final LevelColorEntry createLevel(String levelName) {
        LevelColorEntry newLce = new LevelColorEntry(levelName, 
            maxLevel, Color.WHITE);
        levelMap.put(levelName, newLce);
        return newLce;
    }
    
    public static final void registerLevels(String list, int gravity) {
        // An empty list registers nothing and leaves maxLevel unchanged.
        if (list.equals("")) return;
        String[] levels = list.split(",");
        for (int i = 0; i < levels.length; i++) {
            String elt = levels[i];
            // Duplicate names replace the earlier entry.
            levelMap.put(elt, new LevelColorEntry(elt, gravity));
        }
        updateMaxLevel();
    }
    
    /**
     * Adds the no-level entry once, at the current maxLevel in red; later calls keep the existing
     * entry.
     */
    public static final void ensureNoLevel() {
        if (!levelMap.containsKey("<NO_LEVEL>")) levelMap.put("<NO_LEVEL>",  
            new LevelColorEntry("<NO_LEVEL>", maxLevel, RED_COLOR));
    }
    
    /**
     * Updates computed levels. Should be called if levelMap is changed.
     */
    private static void updateMaxLevel() {
        Iterator iter = levelMap.values().iterator();
        while (iter.hasNext()) {
            int lvl = ((LevelColorEntry) iter.next()).level;
            // maxLevel only grows here, so removing levels needs reset() first to lower it.
            if (lvl >= maxLevel) maxLevel = lvl;
        }
        // Example: with gravities 1..5, maxLevel is 5 and baseLevel 4.
        baseLevel = maxLevel - 1;
    }
    
    /**
     * Clears both values before recomputing so that maxLevel can decrease.
     */
    public static final void reset() {
        maxLevel = -1;
        baseLevel = -1;
        updateMaxLevel();
    }
    
    public static final void setLevelColor(String levelName, Color aColor) {
        LevelColorEntry lce = getLevel(levelName);
        // Throws NullPointerException when the level name is not registered.
        lce.color = aColor;
    }
    
    public static final List getLevelGroups() {
        ArrayList result = new ArrayList();
        // Index 0 stays null, so list index equals gravity; groups 1 and 2 always exist even when
        // empty.
        result.add(null); // index 0 holds no group
        for (int i = 1; i <= 2; i++) result.add(new LevelGroup(i));
        Iterator iter = levelMap.values().iterator();
        while (iter.hasNext()) {
            LevelColorEntry lce = (LevelColorEntry) iter.next();
            int level = lce.level;
            // Pads the list with empty groups up to this gravity, e.g. gravity 5 on a 3-element
            // list adds groups 3, 4 and 5.
            if (result.size() < level + 1) 
            for (int i = result.size(); i <= level; i++) 
                result.add(new LevelGroup(i));
            LevelGroup lg = null;
            if (result.get(level) == null) {
                lg = new LevelGroup(level);
                result.set(level, lg);
            }
            else lg = (LevelGroup) result.get(level);
            lg.levels.add(lce);
        }
        return result;
    }
    
    public static final Collection getAllLevels() {
        // Returns the live map view, so later map changes show through.
        return levelMap.values();
    }

    public static final int getMaxLevel() {
        return maxLevel;
    }
    
    public static final int getBaseLevel() {
        return baseLevel;
    }
    
    /**
     * Replaces levelMap object referenced by this class.
     * @param newLevelMap Map that will replace previous field value.
     * @see #normalizeLevels(Collection)
     */
    public static final void replaceLevelMap(Map newLevelMap) {
        levelMap = newLevelMap;
        // Clears the cached no-level entry, which belongs to the old map.
        noLevelCache = null;
        normalizeLevels(levelMap.values());
    }
    
    /**
     * Checks whether minimal level differs from 1 and shifts
     * all levels so that it is 1.
     * @param levels Collection of LevelColorEntry, possibly a part of 
     * those managed in levelMap.
     */
    public static final void normalizeLevels(Collection levels) {
        int minLevel = Integer.MAX_VALUE;
        Iterator iter = levels.iterator();
        while (iter.hasNext()) {
            LevelColorEntry lce = (LevelColorEntry) iter.next();
            if (lce.level < minLevel) minLevel = lce.level;
        }
        // Example: gravities 3..6 give adjust 2 and become 1..4; an empty collection gives a huge
        // adjust but no entries to shift.
        int adjust = minLevel - 1;
        if (adjust == 0) {
            return;
        }
        iter = levels.iterator();
        while (iter.hasNext()) {
            LevelColorEntry lce = (LevelColorEntry) iter.next();
            lce.level -= adjust;
        }
    }

    /**
     * Fetch cached level data for no level.
     * Cache is renewed when replaceLevelMap() is called.
     */
    public static final LevelColorEntry getNoLevel() {
        if (noLevelCache == null) {
            // Cached null is refetched on each call until the entry exists.
            noLevelCache = (LevelColorEntry) levelMap.get("<NO_LEVEL>");
        }
        return noLevelCache;
    }
    
    /**
     * Level names matching the following rules are considered valid:
     * <ul>
     * <li>level name cannot be null</li>
     * <li>level name must have 1 to 20 characters</li>
     * <li>level name cannot contain more than 1 space character</li>
     * <li>once 2 digits have been read, more than 2 letters must have
     * been read as well</li>
     * <li>all other characters must be graphic characters or letters</li>
     * </ul>
     * 
     * @param levelName
     * @return true when level name is valid
     */
    public static final boolean isValidLevelName(String levelName) {
        
        if (levelName == null) return false;
        
        // level length
        int length = levelName.length();
        if (length == 0 || length > 20) return false;

        // valid characters for a log level
        Pattern spaceMatcher = Pattern.compile("\\s");
        Pattern digitMatcher = Pattern.compile("\\d");
        Pattern charMatcher = Pattern.compile("\\p{Alpha}");
        // Inside brackets "|" is a literal character, not alternation.
        Pattern specialCharsMatcher = Pattern.compile("[\\p{Graph}|\\p{L}]");
        int spaceCount = 0;
        int digitCount = 0;
        int charCount = 0;
        String c = null;
        for (int i = 0; i < levelName.length(); i++) {
            c = levelName.charAt(i) + "";
            if (spaceMatcher.matcher(c).matches()) { // space
                spaceCount++;
            }
            else if (digitMatcher.matcher(c).matches()) { // [0-9]
                digitCount++;
            }
            else if (charMatcher.matcher(c).matches()) { // [a-zA-Z]
                charCount++;
            }
            else if (!specialCharsMatcher.matcher(c).matches()) { // [!|#|-|.|_|'|%|...]
                return false;
            }
            // Checked after each character, so the name is rejected as soon as a second space
            // appears.
            if (spaceCount >= 2) return false;
            // Example: "E12" fails at the second digit with one letter; "WARN12" passes.
            if (digitCount >= 2 && charCount <= 2) return false; 
        }
        return true;
        
    }
    
}
