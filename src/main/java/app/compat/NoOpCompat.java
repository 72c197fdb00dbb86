/*
 * Offers one static method that takes no arguments and does nothing.
 */
package app.compat;

public final class NoOpCompat {
    public static void noop() {
    }
}
