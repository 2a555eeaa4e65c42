/*
 * Three message kinds, in ordinal order: information, question, warning.
 */
package unnamed;

public enum MessageType {

    INFO, QUESTION, WARNING
}
