package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.EvaluationModeException;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;
import com.tortaria.logmx.mgr.managers.SearchResultFileManager;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.LogUtils;
import unnamed.MainFrame;

/**
 * Main registry storing all LogFileManager classes. Each manager is identified
 * by its position in the Collection.
 * 
 * Manager name is not enough to grant uniqueness (names can be duplicate).
 */
public final class ManagerRegistry {

    /** Registered managers, keyed by their position. */
    private Map entries = new LinkedHashMap(4);

    /**
     * Lazily created in getInstance; the first call loads all configured managers.
     */
    private static ManagerRegistry instance = null;

    /** Helper classes to identify built-in Managers. */
    private static final Class managerBaseClass = LogFileManager.class;
    private static final Class builtInManagerClassB = MergedFilesManager.class;
    private static final Class builtInManagerClassA = SearchResultFileManager.class;

    /** Singleton-style constructor: use getInstance() instead. */
    private ManagerRegistry() {
        // Entries are filled at construction, so getInstance() never returns an empty-but-unloaded
        // registry.
        reload();
    }

    public static synchronized ManagerRegistry getInstance() {
        if (instance == null) {
            instance = new ManagerRegistry();
        }
        return instance;
    }

    /**
     * Reset all registered managers from the configured manager class names.
     */
    public final synchronized void reload() {
        entries.clear();
        LogFileManager manager = null;
        Class parserClass = null;
        // idx grows only for accepted managers, so keys stay 0..n-1 with no gaps even when some
        // classes fail.
        int idx = 0;
        for (Iterator it = AppConfig.managers.iterator(); it.hasNext();) {
            String managerClassName = (String) it.next();
            parserClass = loadManagerClass(managerClassName);
            if (parserClass == null) {
                continue;
            }
            manager = loadManager(parserClass);
            if (manager == null) {
                continue;
            }
            // Managers whose getters return null are dropped after a warning dialog.
            if (isValid(manager)) {
                ParserRegistration nextMgr = new ParserRegistration(parserClass, manager, idx);
                entries.put(idx, nextMgr);
                idx++;
            }
        }
    }

    /**
     * Create and init a new manager from its prior-defined Template LogURL.
     * 
     * @return An initialized log file manager instance.
     */
    public final LogFileManager openManager(String fileUrl) throws Exception {
        Class parserClass = null;
        // First registration whose protocol prefixes the URL wins; iteration follows configuration
        // order because the map is linked.
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            ParserRegistration nextReg = (ParserRegistration) it.next();
            if (matchesProtocol(fileUrl, nextReg.manager.getProtocolName())) {
                parserClass = nextReg.parserClass;
                break;
            }
        }

        // If nothing is found, local file is assumed:
        if (parserClass == null) {
            parserClass = LocalFileManager.class;
        }

        try {
            LogFileManager newInstance = instantiate(parserClass);
            if (newInstance == null) {
                throw new Exception("Unable to init manager");
            }
            // The template is cloned so that matchUrl writes parameter values into a copy owned by
            // this instance.
            LogURL instanceUrl = (LogURL) newInstance.getTemplateLogURL().clone();
            // The match result is not checked; when the URL does not match, init receives the
            // template defaults.
            LogUrlPatterns.matchUrl(instanceUrl, newInstance.getURLPattern(), fileUrl);
            newInstance.init(instanceUrl, fileUrl);
            return newInstance;
        } catch (Exception e) {
            e.printStackTrace();
            XtToolkit.dialogWarning("Unable to init manager [" + parserClass.getName() + "] for URL \"" + fileUrl + "\":"
                    + "\n\n" + LogUtils.describeThrowable(e) + "", MainFrame.getInstance());
            // Rethrown after the dialog so callers still see the failure.
            throw e;
        }
    }

    /**
     * @return collection containing the manager registrations.
     */
    public final Collection getManagers() {
        return entries.values();
    }

    /**
     * Check and instantiate a manager class. User-defined managers are
     * reported in the evaluation version.
     * 
     * @param parserClass A manager class to instantiate.
     * @return A new instance of the manager class, or null if it is not a
     *         user-defined manager or cannot be instantiated
     */
    public static final LogFileManager loadManager(Class parserClass) {
        // Always thrown, so only the catch block ever runs.
        try {
            // The following forces an exception (a.k.a. jump to 'catch') when
            // in the "evaluation" version
            // --> will skip some code.
            throw new EvaluationModeException();
        } catch (Exception e) {
            boolean isProvidedInstaller = false;
            for (String s : AppConfig.managerClassNames) {
                if (parserClass.getName().equals(s)) {
                    isProvidedInstaller = true;
                    break;
                }
            }
            // This only shows a dialog; loading goes on whatever the result.
            if (!isProvidedInstaller) {
                XtToolkit.dialogError("Evaluation version doesn't allow user-defined Manager \""
                        + parserClass.getName() + "\".", MainFrame.getInstance());
            }
            // Built-in managers and classes that do not extend LogFileManager give null here.
            if (!isUserDefinedManager(parserClass)) {
                return null;
            }
            return instantiate(parserClass);
        }
    }

    /**
     * @return Class corresponding to the given manager class name, or null if
     *         it cannot be loaded.
     */
    public static final Class loadManagerClass(String managerClassName) {
        Class managerClass = null;
        try {
            managerClass = Class.forName(managerClassName);
        } catch (Throwable t) {
            if (t instanceof UnsupportedClassVersionError) {
                XtToolkit.dialogError("Error while instantiating manager \"" + managerClassName + "\":"
                        + "\n\nThis manager was compiled with a Java version greater than current version ("
                        + System.getProperty("java.version") + ")."
                        + "\nPlease recompile this manager using your current Java version.", MainFrame.getInstance());
            }
        }
        return managerClass;
    }

    /**
     * @param parserClass Parser class to test.
     * @return true if given parser class in an user-defined subclass of
     *         LogFileManager, excluding LogFileManager itself ant all built-in
     *         managers.
     */
    private static boolean isUserDefinedManager(Class parserClass) {
        // Rejects classes outside the LogFileManager hierarchy before the identity checks.
        if (!managerBaseClass.isAssignableFrom(parserClass)) {
            return false;
        } else if (managerBaseClass.equals(parserClass)) {
            return false;
        } else if (builtInManagerClassB.equals(parserClass)) {
            return false;
        } else if (builtInManagerClassA.equals(parserClass)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return true if given class name in an user-defined subclass of
     *         LogFileManager.
     */
    public static final boolean isManagerClass(String className) {
        try {
            Class managerClass = Class.forName(className);
            return isUserDefinedManager(managerClass);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * @return true if given URL fit the protocol.
     */
    public static final boolean matchesProtocol(String fileUrl, String protocol) {
        return fileUrl.toLowerCase().startsWith(protocol.toLowerCase() + "://");
    }

    /**
     * @param parser A new parser to validate.
     * @return true if given parser is valid
     */
    public static final boolean isValid(LogFileManager parser) {
        // Checks run in order and stop at the first null; later warnings use getName(), which is
        // known to be non-null by then.
        if (parser.getName() == null) {
            warnInvalid(parser.getClass().getName(), "getName()");
            return false;
        } else if (parser.getSpecificationVersion() == null) {
            warnInvalid(parser.getName(), "getSpecificationVersion()");
            return false;
        } else if (parser.getTemplateLogURL() == null) {
            warnInvalid(parser.getName(), "getTemplateLogURL()");
            return false;
        } else if (parser.getURLPattern() == null) {
            warnInvalid(parser.getName(), "getURLPattern()");
            return false;
        } else if (parser.getProtocolName() == null) {
            warnInvalid(parser.getName(), "getProtocolName()");
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return New instantiated manager <code>null</code> if an error was thrown
     *         or if manager specification version is invalid
     */
    private static final LogFileManager instantiate(Class parserClass) {
        try {
            LogFileManager p = (LogFileManager) parserClass.newInstance();
            ManagerSpecVersion specVersion = p.getSpecificationVersion();
            // Only this exact spec version is accepted; any other, null included, is refused.
            if (specVersion != ManagerSpecVersion.V1_1_ALIAS) {
                XtToolkit.dialogError("Error while instantiating manager \"" + parserClass.getName() + "\":"
                        + "\n\nThis manager is compliant with Manager Specifivation Version " + specVersion
                        + " but this LogMX version needs " + ManagerSpecVersion.V1_1_ALIAS + "."
                        + "\n\nPlease upgrade this Manager (see http://www.vendor.example/p_manager_dev.php)."
                        + "", MainFrame.getInstance());
                return null;
            }
            return p;
        } catch (UnsupportedClassVersionError e) {
            XtToolkit.dialogError("Error while instantiating manager \"" + parserClass.getName() + "\":"
                    + "\n\nThis manager was compiled with a Java version greater than current version ("
                    + "current=" + System.getProperty("java.version") + ")."
                    + "\nPlease recompile this manager using your current Java version." + "\n\n",
                    MainFrame.getInstance());
            return null;
        } catch (Exception e) {
            XtToolkit.dialogError("Error while instantiating manager \"" + parserClass.getName() + "\":"
                    + "\n\n"
                    + LogUtils.describeThrowable(e)
                    + "\n\n"
                    + "Please check manager validity in 'Options' dialog box.", MainFrame.getInstance());
            return null;
        }
    }

    private static final void warnInvalid(String managerName, String method) {
        XtToolkit.dialogWarning("Manager \"" + managerName + "\" will be declared as invalid since" + "\n" + "its \""
                + method + "\" method returns <null>.", MainFrame.getInstance());
    }
}
