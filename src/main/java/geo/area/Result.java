/*
 * Immutable pair returned by SphericalTracker.computeResult. heading is NaN for closed trackers.
 */
package geo.area;

public final class Result {
    public final double area;
    public final double heading;

    public Result(double area, double heading) {
        this.area = area;
        this.heading = heading;
    }
}
