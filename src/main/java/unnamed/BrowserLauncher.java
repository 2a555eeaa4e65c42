package unnamed;

import java.lang.reflect.Method;
import java.net.URI;

/**
 * Opens web addresses through java.awt.Desktop, looked up by reflection.
 */
public final class BrowserLauncher {
   private Object desktop = null;
   private Method browseMethod = null;
   private boolean supported = false;
   private static BrowserLauncher instance = null;

   /**
    * Looks up the desktop and its browse method if the desktop is supported
    */
   private BrowserLauncher() {
	  this.supported = false;
	  try {
		 final Class clazz;
		 final Method isSupportedMethod;
		 final Object resultObj;
		 // Desktop is looked up by reflection, so a missing class or any lookup failure only
		 // leaves browsing unsupported.
		 if ((boolean) (resultObj = (isSupportedMethod = (clazz = Class.forName("java.awt.Desktop")).getMethod("isDesktopSupported"))
		 .invoke(null))) {
			this.desktop = clazz.getMethod("getDesktop").invoke(null);
			this.browseMethod = clazz.getMethod("browse", URI.class);
			this.supported = true;
		 }
	  } catch (final Throwable throwable) {
		 // browsing stays unsupported
	  }
   }

   /**
	* Singleton getter
	* @return BrowserLauncher instance
	*/
   public static BrowserLauncher getInstance() {
	  // The instance is created lazily on the first call, and later calls return that same
	  // instance.
	  if (BrowserLauncher.instance == null) {
		 BrowserLauncher.instance = new BrowserLauncher();
	  }
	  return BrowserLauncher.instance;
   }

   /**
	* Initiates browse operation
	* @param url of preferred web address
	* @throws Exception if operation failed
	*/
   public final void browse(final String url) throws Exception {
	  if (this.supported) {
		 // A malformed url throws URISyntaxException, and failures inside browse arrive wrapped in
		 // InvocationTargetException.
		 this.browseMethod.invoke(this.desktop, new URI(url));
		 return;
	  }
	  // Callers should check isSupported first, or expect this exception.
	  throw new Exception("Unsupported operation");
   }

   /**
	* Returns status of the supported flag
	* @return supported flag
	*/
   public final boolean isSupported() {
	  return this.supported;
   }
}
