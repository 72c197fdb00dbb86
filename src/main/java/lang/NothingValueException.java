/*
 * Unchecked exception with only a default constructor and no message.
 */
package lang;

public final class NothingValueException extends RuntimeException {}
