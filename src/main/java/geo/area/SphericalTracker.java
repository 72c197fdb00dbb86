/*
 * Builds per-edge totals for points fed in order to addPoint, using compensated sums. For each
 * edge from the last point to the new one, ring.computeSegment supplies startX, which goes into
 * areaSum. When closed is false, it also supplies endY, which goes into headingSum, and
 * windingSign updates wraps. computeResult only reads this state. For an open tracker it adds the
 * edge back to the first point and folds the heading by radius; for a closed one it returns the
 * area sum with a NaN heading.
 */
package geo.area;

import com.google.android.gms.internal.measurement.c0_2;

public final class SphericalTracker {
    public final KahanSum areaSum;
    public final boolean closed;
    public int count;
    public final int flags;
    /**
     * Created only when closed is false and null otherwise. Every use sits behind a !closed check.
     */
    public KahanSum headingSum;
    public double lastX;
    public double lastY;
    public final Geodesic ring;
    /**
     * prevX and prevY keep the first point, since addPoint sets them only when count is 0.
     * computeResult closes the path back to them.
     */
    public double prevX;
    public double prevY;
    /**
     * Equals ring.areaScale times 4π. computeResult wraps the heading by this value.
     */
    public final double radius;
    /**
     * Running total of windingSign over edges, updated only when closed is false. computeResult
     * uses only its parity.
     */
    public int wraps;

    public SphericalTracker(Geodesic ring, boolean closed) {
        this.ring = ring;
        // 4 * pi
        this.radius = ring.areaScale * 12.566370614359172;
        this.closed = closed;
        // Bitmask passed to ring.computeSegment: 0x589 (1417) when closed and 0xC599 (50585) when
        // open.
        this.flags = (closed ? 0 : 49168) | 0x589;
        this.areaSum = new KahanSum();
        if (!closed) {
            this.headingSum = new KahanSum();
        }

        this.count = 0;
        this.wraps = 0;
        KahanSum area = this.areaSum;
        area.sum = 0.0D;
        area.compensation = 0.0D;
        if (!closed) {
            KahanSum heading = this.headingSum;
            heading.sum = 0.0D;
            heading.compensation = 0.0D;
        }

        // NaN marks that no point has been added yet. The first addPoint call overwrites all four
        // fields.
        this.lastY = Double.NaN;
        this.lastX = Double.NaN;
        this.prevY = Double.NaN;
        this.prevX = Double.NaN;
    }

    /**
     * Returns 1, -1 or 0 for one edge. The sign of difference.value from c0_2.b picks the
     * direction, and the c0_2.c results for y1 and y2 must lie on opposite sides of zero. For
     * example, a positive difference with -10 and 5 gives 1, a negative difference with 0 and -3
     * gives -1, and a zero or NaN difference gives 0.
     */
    public static int windingSign(double y1, double y2) {
        Sum difference = new Sum();
        c0_2.b(difference, y1, y2);
        y1 = c0_2.c(y1);
        y2 = c0_2.c(y2);
        int ret = 0;
        double cur = difference.value;
        if (cur > 0.0D) {
            byte y1Negative;
            if (y1 < 0.0D) {
                y1Negative = 1;
            } else {
                y1Negative = 0;
            }

            byte y1Positive;
            if (y1 > 0.0D) {
                y1Positive = 1;
            } else {
                y1Positive = 0;
            }

            byte y2NonNegative;
            if (y2 >= 0.0D) {
                y2NonNegative = 1;
            } else {
                y2NonNegative = 0;
            }

            // In this direction, a start of exactly 0 never counts, while an end of exactly 0
            // counts from either side.
            if (y1Negative != 0 && y2NonNegative != 0 || y1Positive != 0 && y2 == 0.0D) {
                ret = 1;
            }
        } else if (cur < 0.0D) {
            boolean y1NonNegative;
            if (y1 >= 0.0D) {
                y1NonNegative = true;
            } else {
                y1NonNegative = false;
            }

            byte y2Negative;
            if (y2 < 0.0D) {
                y2Negative = 1;
            } else {
                y2Negative = 0;
            }

            // In this direction, a start of exactly 0 counts, but an end of exactly 0 does not.
            if (y1NonNegative && y2Negative != 0) {
                ret = -1;
            }
        }

        return ret;
    }

    /**
     * The first call only records the point. Each later call adds the edge from the previous point
     * to (lng, lat), so there are count minus one edges.
     */
    public final void addPoint(double lng, double lat) {
        if (this.count == 0) {
            this.lastX = lng;
            this.prevX = lng;
            this.lastY = lat;
            this.prevY = lat;
        } else {
            double lastX = this.lastX;
            double lastY = this.lastY;
            int flags = this.flags;
            Segment segment = ring.computeSegment(lastX, lastY, lng, lat, flags);

            KahanSum area = this.areaSum;
            double areaSegmentSum = segment.startX;
            Sum areaResult = new Sum();
            // The result lands in a fresh Sum and both of its fields are copied back. Dropping the
            // compensation copy would lose the correction term.
            KahanSum.accumulate(areaResult, area.sum, area.compensation, areaSegmentSum);
            area.sum = areaResult.value;
            area.compensation = areaResult.compensation;
            if (!this.closed) {
                KahanSum heading = this.headingSum;
                double headingSegmentSum = segment.endY;
                Sum headingResult = new Sum();
                KahanSum.accumulate(headingResult, heading.sum, heading.compensation, headingSegmentSum);
                heading.sum = headingResult.value;
                heading.compensation = headingResult.compensation;
                // This line needs lastY to still hold the previous latitude, which is why lastX
                // and lastY are updated only afterwards.
                this.wraps = windingSign(this.lastY, lat) + this.wraps;
            }

            this.lastX = lng;
            this.lastY = lat;
        }

        this.count += 1;
    }

    /**
     * Works on local copies of the sums, so it can be called repeatedly and addPoint can continue
     * afterwards.
     */
    public final Result computeResult() {
        int count = this.count;
        Result result;
        // With fewer than two points there is no edge. A closed tracker gives area 0 with a NaN
        // heading; an open one gives 0 and 0.
        if (count < 2) {
            if (this.closed) {
                return new Result(0.0D, Double.NaN);
            }

            result = new Result(0.0D, 0.0D);
        } else {
            KahanSum areaSum = this.areaSum;
            if (!this.closed) {
                double lastX = this.lastX;
                double lastY = this.lastY;
                double prevX = this.prevX;
                double prevY = this.prevY;
                int flags = this.flags;
                // The closing edge from the last point back to the first counts only in this
                // result and is never stored.
                Segment segment = ring.computeSegment(lastX, lastY, prevX, prevY, flags);

                KahanSum headingSum = this.headingSum;
                double headingSegmentSum = segment.endY;
                Sum headingResult = new Sum();
                KahanSum.accumulate(headingResult, headingSum.sum, headingSum.compensation, headingSegmentSum);
                double heading = headingResult.value;
                double headingError = headingResult.compensation;

                Sum areaResult = new Sum();
                KahanSum.accumulate(areaResult, areaSum.sum, areaSum.compensation, segment.startX);
                double area = areaResult.value;

                // The closing edge's crossing is included so the parity covers the whole loop.
                int crossings = this.wraps + windingSign(this.lastY, this.prevY);
                double rad = this.radius;
                // IEEEremainder rounds to the nearest multiple. With rad 100, heading 130 gives 30
                // and 170 gives -30.
                double wrapped = Math.IEEEremainder(heading, rad);
                Sum wrappedResult = new Sum();
                KahanSum.accumulate(wrappedResult, wrapped, headingError, 0.0D);
                wrapped = wrappedResult.value;
                headingError = wrappedResult.compensation;
                // an odd number of crossings shifts the result by half a turn
                if ((crossings & 1) != 0) {
                    // The shift moves toward zero by half of rad: -rad/2 when wrapped is 0 or
                    // more, +rad/2 when it is negative. Treating accumulate as plain addition,
                    // with rad 100, 30 becomes -20.
                    double shift = (!(wrapped < 0.0D) ? -1 : 1) * rad / 2.0D;
                    Sum shifted = new Sum();
                    KahanSum.accumulate(shifted, wrapped, headingError, shift);
                    wrapped = shifted.value;
                    headingError = shifted.compensation;
                }

                double negated = -wrapped;
                double negatedError = -headingError;
                // After negation the value is folded into the range from -rad/2 (exclusive) to
                // rad/2 (inclusive). With rad 100, 60 becomes -40 and -50 becomes 50.
                if (negated > rad / 2.0D) {
                    Sum adjusted = new Sum();
                    KahanSum.accumulate(adjusted, negated, negatedError, -rad);
                    negated = adjusted.value;
                } else if (negated <= -rad / 2.0D) {
                    Sum adjusted = new Sum();
                    KahanSum.accumulate(adjusted, negated, negatedError, rad);
                    negated = adjusted.value;
                }

                // adding 0.0 turns -0.0 into 0.0
                result = new Result(area, negated + 0.0D);
            } else {
                // For a closed tracker no closing edge is added, and only areaSum.sum is returned,
                // without its compensation term.
                result = new Result(areaSum.sum, Double.NaN);
            }
        }

        return result;
    }
}
