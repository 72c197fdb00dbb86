/*
 * Mutable four-double holder returned by ring.computeSegment. The tracker reads only startX and
 * endY.
 */
package geo.area;

public final class Segment {
    public double endX;
    public double endY;
    public double startX;
    public double startY;
}
