/*
 * Rounds a float up and returns it as an int; for example, 2.1 gives 3.
 */
package app.input;

import numbers.FloatMath;

public final class DimensionUtils {
    public static final int ceilToInt(float value) {
        return FloatMath.roundToInt((float) Math.ceil(value));
    }
}
