/*
 * NullPointerException subtype carrying a message, so catch blocks for NullPointerException also
 * catch it.
 */
package lang;

public final class NullValueException extends NullPointerException {
    public NullValueException(String message) {
        super(message);
    }
}
