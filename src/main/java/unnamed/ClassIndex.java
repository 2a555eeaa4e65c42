package unnamed;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

//
//  Responsible of Java classes names indexing
//
//  Indexing builds an ArrayList of all class sources found in the classpath
//  (each one holding its class names), and an ArrayList of the user-defined
//  sources only, i.e. all but the JRE's rt.jar.
//
//  Indexing is done as late as possible, when getAllClasses or
//  getUserClasses is first called.
public final class ClassIndex {

    //  All classes
    private ArrayList allClasses = null;
    //  User classes only
    private ArrayList userClasses = null;

    //  Current root during scanning
    private ClassSource currentRoot = null;
    //  Set to true when scan method was called
    private boolean scanned = false;

    //  Singleton
    private static ClassIndex instance = null;


    /**
     * Private so getInstance stays the only way to get the singleton.
     */
    private ClassIndex() {
    }// ClassIndex


    /**
     * Synchronized so two threads asking at once cannot create two instances.
     */
    public static synchronized final ClassIndex getInstance() {

        if (instance == null)
            instance = new ClassIndex();
        return instance;
    }// getInstance


    //
    //  get all classes found in classpath
    //
    public final ArrayList getAllClasses(Window caller) {

        // The check is outside the lock; two callers may both scan, and the second scan rebuilds
        // the lists from scratch.
        if (!scanned) scan(caller);
        return allClasses;
    }// getAllClasses


    public final ArrayList getUserClasses(Window caller) {

        if (!scanned) scan(caller);
        return userClasses;
    }// getUserClasses


    //
    //  Scan all elements of the classpath plus the JRE's rt.jar
    //
    private synchronized void scan(Window caller) {

        // Wait cursor while scanning
        caller.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Get current Java classes paths
        String classPath = System.getProperty("java.class.path");
        String separator = System.getProperty("path.separator");
        classPath += separator + System.getProperty("java.home")
                + "/lib/rt.jar";
        // The separator is passed to split as a regex; ";" and ":" are both literal there.
        String paths[] = classPath.split(separator);
        // A path entry
        String fileName = null;
        // Path object for a path entry
        File fichier = null;
        // Absolute path
        String absPath = null;
        int length = 0;
        // Type of the current source
        int type = 0;

        //
        //  Reset lists: for each path of the classpath, allClasses gets
        //  a list of all classes found under this path.
        //

        allClasses = new ArrayList();
        userClasses = new ArrayList();

        // Create scanners for all elements of the classpath
        for (int i = 0; i < paths.length; i++) {
            // Get path portion
            fileName = paths[i];
            // Skip empty entries
            if (fileName == null || fileName.trim().equals(""))
                continue;

            fichier = new File(fileName);
            // Create a new list to store the classes found under the
            // current path
            currentRoot = new ClassSource();
            // Every entry is added, even missing ones, so the list mirrors the classpath order.
            allClasses.add(currentRoot);
            absPath = fichier.getAbsolutePath();

            // Backslashes are normalized so that rt.jar is left out of the user list on Windows
            // paths too.
            if (!absPath.toLowerCase().replaceAll("\\\\", "/")
                    .endsWith("/rt.jar"))
                userClasses.add(currentRoot);

            if (fichier.exists()) {
                if (fichier.isDirectory()) {
                    type = 0; // folder
                    length = absPath.length();
                    // The prefix length is passed so each class path can be cut down to its
                    // package-relative part.
                    scanDirectory(fichier, length);
                } else {
                    type = 3; // archive
                    // Scan archive file
                    scanArchive(fichier);
                }
            } else {
                type = 4; // missing
                // Missing entries keep their location with a marker and stay empty.
                absPath += " (missing)";
            }

            currentRoot.type = type;
            currentRoot.location = absPath;
        }// for (all path elements)

        scanned = true;

        caller.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }// scan


    //
    //  Explore a ZIP or JAR archive
    //
    private void scanArchive(File file) {

        ZipFile archive = null;
        String elem = null;
        ZipEntry entry = null;

        try {
            archive = new ZipFile(file, ZipFile.OPEN_READ);
            Enumeration e = archive.entries();

            while (e.hasMoreElements()) {
                entry = (ZipEntry) e.nextElement();
                elem = entry.getName();

                // Ignore folder entries
                if (!entry.isDirectory() &&
                        elem.toLowerCase().endsWith(".class"))
                    addClassName(elem);
            }// while
        }// try

        catch (Exception e) {
            System.err.println("Error while processing archive \"" +
                    file.getAbsolutePath() + "\": ");
            e.printStackTrace();
        }// catch
    }// scanArchive


    //
    //  Explore a directory and all its subdirectories at any level
    //
    private void scanDirectory(File file, int remove) {

        // listFiles returns null on an I/O error or unreadable directory, which would throw here.
        File children[] = file.listFiles();
        File target = null;
        String path = null;

        for (int i = 0; i < children.length; i++) {
            target = children[i];

            if (target.isDirectory())
                // Recursively scan the subdirectory
                scanDirectory(target, remove);
            else {
                // Add class name if needed
                path = target.getAbsolutePath();

                if (path.toLowerCase().endsWith(".class"))
                    addClassName(path.substring(remove + 1));
            }
        }// for (children of the file object)
    }// scanDirectory


    //
    //  Append one class name to the current list.
    //
    private void addClassName(String item) {

        // Callers pass only names ending in .class, so this removal is exact: x/Y.class becomes
        // x.Y.
        item = item.substring(0, item.length() - ".class".length());
        // Both separators are replaced because directory paths use the platform separator and zip
        // entries use "/".
        item = item.replaceAll("\\\\", ".");
        item = item.replaceAll("/", ".");

        currentRoot.add(item);
    }// addClassName

}// ClassIndex
