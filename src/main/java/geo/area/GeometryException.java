/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package geo.area;

public final class GeometryException extends RuntimeException {
    public GeometryException(String message) {
        super(message);
    }
}
