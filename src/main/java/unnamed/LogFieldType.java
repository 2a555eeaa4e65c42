package unnamed;

/**
 * Base types for all fields
 */
public enum LogFieldType {
  /**
   * Base field types shared by log entries.
   */
  EMITTER,
  THREAD,
  LEVEL
}
