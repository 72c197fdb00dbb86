/*
 * Unchecked exception carrying only a message, which is passed to RuntimeException.
 */
package lang;

public final class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
    }
}
