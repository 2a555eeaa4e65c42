package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.IndexedLogEntry;

import java.util.List;

import unnamed.LogSourceConfig;

/**
 * Creates a {@link LogSourceConfig} matching an {@link IndexedLogEntry}.
 */

public interface SourceFactory {

  /**
   * All sources for this factory.
   * 
   * @return All sources associated with this factory.
   */
  public List getSources();


  /**
   * Creates a source matching given entry.
   * 
   * @param entry
   *            Entry to create a source for.
   * @return New source for specified entry.
   */
  public LogSourceConfig createSource(IndexedLogEntry entry);
}
