/*
 * Builds a ColorSpace.Rgb from a name, primaries and white point, plus OETF and EOTF objects and a
 * min-to-max component range, forwarding each unchanged.
 */
package app.compat;

import android.graphics.ColorSpace;

import colorspace.ColorSpaceGamma;
import colorspace.WhitePointXy;

public final class WhitePointRgbFactory {
    public static ColorSpace.Rgb create(String name, float[] primaries, float[] whitePoint, WhitePointXy oetf, ColorSpaceGamma eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }
}
