/*
 * Builds one shared CIRCLE shape whose four corners all use the same 50 percent corner size.
 */
package app.shape;

public final class ShapeDefaults {
    public static final CornerBasedShape CIRCLE;

    static {
        PercentCornerSize cornerFull = new PercentCornerSize(50);
        CIRCLE = new CornerBasedShape(cornerFull, cornerFull, cornerFull, cornerFull);
    }
}
