/*
 * Creates ColorSpace.Rgb.TransferParameters, passing the seven coefficients to the platform
 * constructor in a-to-g order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class TransferParametersFactory {
    public static ColorSpace.Rgb.TransferParameters create(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
