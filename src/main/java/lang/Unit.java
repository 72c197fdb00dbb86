/*
 * Singleton with one shared INSTANCE, whose toString returns a constant string.
 */
package lang;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
