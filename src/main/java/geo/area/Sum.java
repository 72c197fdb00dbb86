/*
 * Mutable out-parameter that KahanSum.accumulate and the c0_2 calls fill with a value and its
 * compensation.
 */
package geo.area;

public final class Sum {
    public double compensation;
    public double value;
}
