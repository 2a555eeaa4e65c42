package unnamed;

import java.io.InputStream;

/**
 * ClassLoader that loads class from resources
 */
public final class ResourceClassLoader
    extends ClassLoader {
  public final Class loadClassFromResource(String className)
      throws Exception {
    String resourceName = "/" + className.replace('.', '/') + ".class";

    // Open Stream for reading bytecodes
    InputStream is = getClass().getResourceAsStream(resourceName);
    if (is == null) {
      throw new Exception("Unable to create Class \"" + className +
          "\", resource unavailable");
    }
    // Reads until end of stream so the whole class file is collected.
    byte[] classData = is.readAllBytes();
    is.close();

    // Create class
    Class clazz = defineClass(className, classData, 0, classData.length);
    // Each call defines the class again, so loading the same name twice in this loader fails.
    resolveClass(clazz);
    return clazz;
  }
}
