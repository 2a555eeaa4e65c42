/*
 * Outcome of an operation: success, abort or failure.
 */
package unnamed;

public enum OperationStatus {
  OK, ABORTED, ERROR;
}
