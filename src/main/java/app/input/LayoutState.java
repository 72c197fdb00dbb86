/*
 * Plain mutable holder for text layout inputs and output: resolver, style, payload, version,
 * result and density.
 */
package app.input;

import font.FontFamily;
import metrics.Density;
import metrics.LayoutResult;
import text.TextStyle;

public final class LayoutState {
    public FontFamily.Resolver textMeasure;

    public TextStyle style;

    public Object payload;

    public long version;

    public LayoutResult layoutResult;

    public Density layoutBounds;
}
