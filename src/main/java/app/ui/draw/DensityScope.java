/*
 * Density whose values are read from the current layoutContext. That context starts as
 * DefaultLayoutContext.DEFAULT, giving density 1.0 until it is replaced.
 */
package app.ui.draw;

import L5.h1_2;

import X0.Density;

import o0.ContentDrawScope;

import P7.Unit;

import c8.Function1;

public final class DensityScope implements Density {
    public h1_2 layer;
    public LayoutContext layoutContext = DefaultLayoutContext.DEFAULT;

    @Override
    public final float getDensity() {
        return layoutContext.getDensity().getDensity();
    }

    @Override
    public final float getFontScale() {
        return layoutContext.getDensity().getFontScale();
    }

    /**
     * Creates a new h1_2(0) layer holding block in its field h and stores it in layer. Each call
     * replaces the previous layer.
     */
    public final h1_2 drawWith(Function1<? super ContentDrawScope, Unit> block) {
        h1_2 drawLayer = new h1_2(0);
        drawLayer.h = block;
        layer = drawLayer;
        return drawLayer;
    }
}
