package com.tortaria.logmx.business;

import com.tortaria.logmx.ConfigValues;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FilterRule;

/**
 * Alert rule: conditions to match and actions to trigger.
 */
public final class AlertRule {

	/**
	 * When true, the rule triggers on any entry and its conditions are not used.
	 */
	public boolean onAnyEntry = false;
	
	/**
	 * Conditions that must be met to trigger rule.
	 */
	public FilterRule conditions = new FilterRule(new ArrayList());
	
	/**
	 * Not saved: the alert selection dialog's "Active" box, true while the alert is selected for
	 * the file.
	 */
	public boolean stopOnMatch = false;
	
	/**
	 * User defined description of rule.
	 */
	public String name = "";

    /**
     * Flags describing which actions are enabled for this rule
     * (1 sound, 2 focus, 4 program, 8 mail). 
     */
    public byte actionFlags = 0;
	
    /**
     * Holds settings for program execution, used when flag 4 is set
     * in {@link AlertRule#actionFlags}.
     */
    public ProgramSettings programSettings = new ProgramSettings();
	
    /**
     * Holds settings for email sending, used when flag 8 is set
     * in {@link AlertRule#actionFlags}.
     */
    public MailSettings mailSettings = new MailSettings();

	/**
	 * Describes alert actions configured for this rule. 
	 */
    public final String describeActions() {
        if (actionFlags == 0) return "(no action)";
        String desc = "";
        if (hasAction((byte) 1)) desc += "sound+";
        if (hasAction((byte) 2)) desc += "focus+";
        if (hasAction((byte) 4)) desc += "program+";
        if (hasAction((byte) 8)) desc += "mail+";
        // Drops the trailing "+"; safe because actionFlags is non-zero here, though a value with
        // only bits above 8 set would leave desc empty and throw.
        desc = desc.substring(0, desc.length() - 1);
        return desc;
    }

    /**
     * Determines whether alert rule has the given action flag set.
     * @param aType action flag bit (1 sound, 2 focus, 4 program, 8 mail).
     * @return true when action is present.
     */
	public final boolean hasAction(byte aType) {
        // Any overlapping bit counts, so passing a combined mask such as 3 returns true if either
        // sound or focus is set.
        if ((actionFlags & aType) != 0) return true;
		return false;
	}

	/**
	 * Serializes the rule as one joined string; the field order here is the stored layout, so
	 * reordering breaks reading saved rules.
	 */
	public final String toString() {
        return ConfigValues.formatList(Arrays.asList(new String[] {
            name,
            onAnyEntry + "",
            conditions.toString(),
            actionFlags + "",
                       
            programSettings.first,
            programSettings.second,
            programSettings.third,

            mailSettings.to,
            mailSettings.cc,
            mailSettings.bcc,
            mailSettings.subject,
            mailSettings.message
        }));
	}

}
