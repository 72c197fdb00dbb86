/*
 * Fixed LayoutContext shared through DEFAULT, whose getters each return a constant.
 */
package app.ui.draw;

import X0.Density;
import X0.DensityImpl;
import X0.LayoutDirection;

public final class DefaultLayoutContext implements LayoutContext {

    public static final DefaultLayoutContext DEFAULT = new DefaultLayoutContext();

    public static final long DEFAULT_SIZE = l0.f_2.c;

    @Override
    public final long getSize() {
        return DEFAULT_SIZE;
    }


    /**
     * Density and font scale are both 1.0, so one density-independent pixel equals one pixel and
     * text is not scaled.
     */
    public static final DensityImpl DEFAULT_DENSITY = new DensityImpl(1.0F, 1.0F);

    @Override
    public final Density getDensity() {
        return DEFAULT_DENSITY;
    }


    /**
     * Layout always runs left to right.
     */
    public static final LayoutDirection DEFAULT_LAYOUT_DIRECTION = LayoutDirection.Ltr;

    @Override
    public final LayoutDirection getLayoutDirection() {
        return DEFAULT_LAYOUT_DIRECTION;
    }
}
