/*
 * Builds a ColorSpace.Rgb from a name, primaries, white point and parametric transfer
 * coefficients, forwarding them unchanged.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class RgbColorSpaceFactory {
    public static ColorSpace.Rgb create(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }
}
