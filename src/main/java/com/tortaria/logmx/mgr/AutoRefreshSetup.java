package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.EncodingDefaults;

import unnamed.FileContext;
import unnamed.MainFrame;
import unnamed.OpenOptions;

/**
 * Prepares a {@link FileContext} for refresh operations.
 */

public final class AutoRefreshSetup {

  /**
   * Prepares a FileContext for auto-refresh: sets up encoding (detecting it if
   * asked so) and prepares Manager for reading.
   *
   * @param fContext
   *            FileContext to prepare for refresh.
   * @param options
   *            Options of the file (encoding and load options).
   * @throws Exception
   *             If Manager doesn't support necessary features.
   */
  public static void setUp(FileContext fContext, OpenOptions options)
          throws Exception {

    LogFileManager fileManager = fContext.fileManager; 

    // Ensure Manager supports random access and header reading
    if (!fileManager.supportRandomAccess() || !fileManager.supportHeaderReading()) {
      // Auto-refresh re-reads lines at arbitrary offsets and compares file headers, so a Manager
      // lacking either feature is rejected before anything is touched.
      throw new Exception("This Manager ("
              + fContext.fileManager.getClass().getSimpleName() 
              + ") doesn't support auto-refresh.");
    }

    // Get encoding
    String encoding = ParserUtils.getConfiguredEncoding(options.encoding);
    fileManager.setEncoding(encoding);

    // Set up file
    fileManager.prepareForReading();

    // Re-detect encoding if necessary
    if (options.encoding.encoding==EncodingDefaults.AUTO_DETECT) {
      // Detection runs after prepareForReading so the Manager can already be read; a different
      // result is applied and reported to the Manager.
      String newEncoding = ParserUtils.detectEncoding(fileManager, options.encoding);
      if (!encoding.equals(newEncoding)) {
        encoding = newEncoding;
        fileManager.setEncoding(encoding);
        fileManager.newEncodingDetected();
      }
    }

    // Marks the context so the next refreshFrom immediately reads entries added since indexing.
    fContext.indexed = true;

    MainFrame.getInstance().getSessionManager().setTailMode( true, options.tailSize.sizeBytes );
  }

}
