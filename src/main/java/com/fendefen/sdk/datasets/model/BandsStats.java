/*
 * Immutable Moshi model of four float statistics (mean, stdDev, min, max), with equals, hashCode
 * and toString all based on the field values.
 */
package com.fendefen.sdk.datasets.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BandsStats {
    public final float mean;
    public final float stdDev;
    public final float min;
    public final float max;

    /**
     * Moshi reads stdDev from the JSON key std_dev.
     */
    public BandsStats(float mean, @Json(name = "std_dev") float stdDev, float min, float max) {
        this.mean = mean;
        this.stdDev = stdDev;
        this.min = min;
        this.max = max;
    }

    /**
     * copy takes every value as an argument and reads nothing from this instance.
     */
    public final BandsStats copy(float mean, @Json(name = "std_dev") float stdDev, float min, float max) {
        return new BandsStats(mean, stdDev, min, max);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BandsStats)) {
            return false;
        }
        BandsStats bandsStats = (BandsStats) obj;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike ==, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.mean, bandsStats.mean) == 0 && Float.compare(this.stdDev, bandsStats.stdDev) == 0 && Float.compare(this.min, bandsStats.min) == 0 && Float.compare(this.max, bandsStats.max) == 0;
    }

    @Override
    public final int hashCode() {
        // Each field's Float.hashCode is folded in with factor 31, in field order: mean, stdDev,
        // min, max.
        return (((((Float.hashCode(this.mean) * 31) + Float.hashCode(this.stdDev)) * 31) + Float.hashCode(this.min)) * 31) + Float.hashCode(this.max);
    }

    @Override
    public final String toString() {
        return "BandsStats(mean=" + this.mean + ", stdDev=" + this.stdDev + ", min=" + this.min + ", max=" + this.max + ')';
    }
}
