/*
 * Turns a corner size into pixels from a long-encoded shape size and a Density.
 */
package app.shape;

import X0.Density;

public interface CornerSize {
    float toPx(long j, Density density);
}
