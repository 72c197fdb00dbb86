/*
 * Keeps a running total beside a compensation term. accumulate merges one new value into such a
 * pair through two c0_2.r steps and writes the outcome into a Sum, which callers copy back.
 */
package geo.area;

import com.google.android.gms.internal.measurement.c0_2;

public final class KahanSum {
    public double sum = 0.0;
    public double compensation = 0.0;

    /**
     * Callers pass the running total as compensation and the stored correction as
     * previousCompensation. If the second step's value is 0.0, the Sum gets the first step's
     * compensation as its value. Otherwise it gets the second value, with both steps'
     * compensations added.
     */
    public static void accumulate(Sum sum, double compensation, double previousCompensation, double value) {
        c0_2.r(sum, value, previousCompensation);
        previousCompensation = sum.value;
        double d = sum.compensation;
        c0_2.r(sum, previousCompensation, compensation);
        compensation = sum.value;
        double error = sum.compensation;
        if (compensation != 0.0D) {
            error += d;
            d = compensation;
        }

        sum.value = d;
        sum.compensation = error;
    }
}
