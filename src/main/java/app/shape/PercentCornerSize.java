/*
 * A corner size given as a percentage of the shape's size, range-checked on construction.
 */
package app.shape;

import X0.Density;

import l0.SizeUtils;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // Both bounds are inclusive, so 0 and 100 are accepted; any value outside them throws.
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public float toPx(long j, Density density) {
        float minDimension = SizeUtils.minDimension(j);
        // For 50 percent and a minDimension result of 100 this returns 0.5 * 100 = 50 pixels;
        // density is not used.
        return this.percent / 100.0f * minDimension;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentCornerSize)) {
            return false;
        }
        return Float.compare(this.percent, ((PercentCornerSize) other).percent) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
