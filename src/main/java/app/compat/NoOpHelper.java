/*
 * Static noop method with an empty body, so calling it has no effect.
 */
package app.compat;

public final class NoOpHelper {
    public static void noop() {
    }
}
