/*
 * Immutable Moshi model of a numeric range given by min and max floats, compared and hashed by
 * value.
 */
package com.fendefen.sdk.features.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class NumericHistogramData {
    public final float min;
    public final float max;

    public NumericHistogramData(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumericHistogramData)) {
            return false;
        }
        NumericHistogramData numericHistogramData = (NumericHistogramData) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, matching
        // Float.hashCode.
        return Float.compare(this.min, numericHistogramData.min) == 0 && Float.compare(this.max, numericHistogramData.max) == 0;
    }

    @Override
    public final int hashCode() {
        // For min = 0.0f, Float.hashCode(min) is 0, so the hash is just Float.hashCode(max).
        return (Float.hashCode(this.min) * 31) + Float.hashCode(this.max);
    }

    @Override
    public final String toString() {
        return "NumericHistogramData(min=" + this.min + ", max=" + this.max + ')';
    }
}
