/*
 * A fixed corner size in dp that converts to pixels through the given Density, whatever the
 * shape's size.
 */
package app.shape;

import X0.Density;
import X0.DimensionUtils;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float toPx(long shapeSize, Density density) {
        return density.toPx(size);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize that = (AbsoluteCornerSize) other;
        // Compares through DimensionUtils.isEqualDp rather than ==, while hashCode uses the raw
        // float value.
        return DimensionUtils.isEqualDp(this.size, that.size);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public String toString() {
        // A size of 4 prints as CornerSize(size = 4.0.dp).
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
