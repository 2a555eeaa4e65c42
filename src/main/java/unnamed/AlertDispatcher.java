/*
 * Decides whether a log entry triggers an alert rule, throttles alerts, and runs a rule's actions.
 * processAlert tests the entry by filtering a one-element list with the rule's conditions, bumps
 * the file's counter, then applies a rate limit. Static lastAlertTime and alertCount are shared by
 * every file, so every tab draws on one budget. Alerts under the limit go to a new ExportWorker
 * thread; alerts over it are only appended to the alerts window with no message. runActions
 * serializes rule actions on one lock, and getAlertsFor with removeRules detaches rules from the
 * open tabs.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.ProgramSettings;
import com.tortaria.logmx.mgr.LogFileParser;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

import javax.swing.JFrame;

public final class AlertDispatcher
{
	/**
	 * Start time of the current throttling period; -1 means no alert has matched yet.
	 */
	private static long lastAlertTime = -1L;
	
	/**
	 * Alerts counted in the current period, including the one that opened it.
	 */
	private static int alertCount = 0;
	
	// ================================
	// Public methods
	// ================================
	
	public final static void processAlert(LogEntry logEntry, AlertRule rule, FileContext file)
	{
		final boolean matches;
		AlertsWindow alertConsole = AlertsWindow.getInstance();
		AlertCounterPanel counter = file.fileInfo.getEntryProgress();
		LogFileParser parser = file.fileParser;
		AlertRule ruleCopy = rule;
		LogEntry logEntryCopy = logEntry;
		if(ruleCopy.onAnyEntry)
		{
			matches = true;
		}
		else
		{
			List localArrayList = new ArrayList();
			localArrayList.add(logEntryCopy);
			// The entry matches only if it survives filtering, so the list still holds exactly one
			// element afterwards.
			FilterApplier.applyFilters(localArrayList, ruleCopy.conditions.getItems(), false, parser);
			matches = localArrayList.size() == 1;
		}

		if(matches)
		{
			// Counted before throttling, so the total includes alerts that are later suppressed.
			counter.incrementTotal();

			boolean result;
			long currentTime = System.currentTimeMillis();
			// Periods are fixed windows that start at an alert, not sliding ones. With a period of
			// 60000 ms and a maximum of 3: the alert at t=0 opens the period (count 1). The alerts
			// at 10 s and 20 s pass because 1 and 2 are below 3, and the count rises to 3. The
			// alert at 30 s is rejected, since 3 < 3 is false. The alert at 60 s opens a new
			// period.
			if(lastAlertTime < 0L || (currentTime - lastAlertTime) >= AppConfig.alertsPeriodLength)
			{
				// Cas 1 : première alerte
				// Cas 2 : on est dans une nouvelle période
				lastAlertTime = currentTime;
				alertCount = 1;
				result = true;
			}
			else
			{
				// On est dans la période de *cette* alerte
				result = (alertCount < AppConfig.nbMaxAlertsInPeriod);
				++alertCount;
			}

			if(!result)
			{
				// Au delà de la limite : on log uniquement et on n'exporte pas le message
				alertConsole.appendAlert(file, rule, logEntry, 0, null /*message*/);
			}
			else
			{
				// Each allowed alert gets its own thread, so slow actions do not block the caller.
				ExportWorker worker = new ExportWorker("LogMX_AlertProcessor", rule, logEntry, file, counter, alertConsole);
				worker.start();
			}
		}
	}

	public final static void runActions(AlertRule rule, LogEntry entry, String message)
	throws Exception
	{
		// One static lock makes actions from concurrent workers run one rule at a time.
		synchronized(lock)
		{
			/* === "Bring Up Main Window" === */

			if(rule.hasAction((byte) 2))
			{
				JFrame mainFrame = MainFrame.getInstance();
				int state = mainFrame.getExtendedState();
				// Frame.ICONIFIED is bit value 1, so this tests the iconified bit, and subtracting
				// it restores the window before it is raised.
				if((state & Frame.ICONIFIED) == 1)
					mainFrame.setExtendedState(state - Frame.ICONIFIED);
				mainFrame.toFront();
				mainFrame.requestFocus();
				mainFrame.requestFocusInWindow();
			}

			/* === "Beep" === */

			if(rule.hasAction((byte) 1))
				LogUtils.beep2();

			/* === "Execute Cmd" === */

			if(rule.hasAction((byte) 4))
			{
				AlertRule ruleCopy = rule;
				LogEntry logEntry = entry;
				String msgCopy = message;
				ProgramSettings exportOptions = rule.programSettings;
				String filePath = msgCopy;
				// On Windows, backslashes are doubled because replaceAll treats a backslash in the
				// replacement as an escape. For example, C:\logs\a.log becomes C:\\logs\\a.log
				// here and comes out as C:\logs\a.log in the argument.
				if(LogUtils.isWindowsOs())
					filePath = filePath.replaceAll("\\\\", "\\\\\\\\");
				
				String commandArgs = exportOptions.second;
				List commandList = new ArrayList();
				// The program string is split on whitespace, so a program path containing spaces
				// becomes several tokens.
				StringTokenizer programTokens = new StringTokenizer(String.valueOf(exportOptions.first));
				while(programTokens.hasMoreTokens())
					commandList.add(programTokens.nextToken());
				// Arguments are split before substitution, so an entry or path containing spaces
				// still stays in a single argument.
				StringTokenizer argTokens = new StringTokenizer(commandArgs);
				while(argTokens.hasMoreTokens())
				{
					// quoteReplacement keeps any $ or \ in the entry text literal.
					String argWithEntry = argTokens.nextToken().replaceAll("%e", Matcher.quoteReplacement(logEntry.toString()));
					String argWithFile = argWithEntry.replaceAll("%f", filePath);
					commandList.add(argWithFile);
				}
				
				final String[] command = (String[]) commandList.toArray(new String[commandList.size()]);
				// A null or blank directory passes null, so the process inherits this JVM's
				// working directory.
				File workingDir = (exportOptions.third == null || exportOptions.third.trim().equals("")) ? null : new File(exportOptions.third);
				// The process is started but not waited on; an exec failure propagates to the
				// caller.
				Runtime.getRuntime().exec(command, null, workingDir);
			}

			/* === "Send mail" === */

			if(rule.hasAction((byte) 8))
				MailSender.sendMail(rule, entry, message);
		}
	}

	/**
	 * Returns the open tabs whose allEntries contains the rule, matched by equals; null tabs are
	 * skipped.
	 */
	public final static List getAlertsFor(AlertRule alertRule)
	{
		List resultList = new ArrayList();
		List tabs = MainFrame.getInstance().getTabs();
		Iterator itr = tabs.iterator();
		while(itr.hasNext())
		{
			FileContext level = (FileContext) itr.next();
			
			if(level != null && level.allEntries.contains(alertRule))
			{
				resultList.add(level);
			}
		}
		return resultList;
	}

	public final static void removeRules(List selectedRules)
	{
		Iterator itr = selectedRules.iterator();
		while(itr.hasNext())
		{
			AlertRule rule = (AlertRule) itr.next();
			// getAlertsFor builds a fresh list, so removing from each tab's allEntries here does
			// not disturb this iteration.
			List associatedLevels = getAlertsFor(rule);
			Iterator subItr = associatedLevels.iterator();
			while(subItr.hasNext())
			{
				FileContext level = (FileContext) subItr.next();
				level.allEntries.remove(rule);
				AlertCounterPanel counterPanel = level.fileInfo.getEntryProgress();
				// Shows the number of rules left on that tab after the removal.
				counterPanel.setActiveCount(level.allEntries.size());
			}
		}
	}
	
	// =============================
	// Private fields
	// =============================
	private static final Object lock = new Object();
}
