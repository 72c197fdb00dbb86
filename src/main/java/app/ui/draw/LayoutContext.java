/*
 * Supplies size, density and layout direction for drawing.
 */
package app.ui.draw;

import X0.Density;
import X0.LayoutDirection;

public interface LayoutContext {

    long getSize();

    Density getDensity();

    LayoutDirection getLayoutDirection();
}
