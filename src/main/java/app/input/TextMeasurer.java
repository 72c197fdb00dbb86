/*
 * Measures text by laying out a Paragraph and packing its rounded-up width and height into one
 * long via CommonUtils.packInts. measureSampleText runs this on ten H characters limited to one
 * line, which gives the size of a single line in the given style.
 */
package app.input;

import app.input2.CommonUtils;

import collections.EmptyList;
import font.FontFamily;
import metrics.Constraints;
import metrics.Density;
import strings.StringUtils;
import text.Paragraph;
import text.Paragraphs;
import text.TextStyle;

public final class TextMeasurer {
    public static final String SAMPLE_TEXT = StringUtils.repeat(10, "H");

    public static final long measureText(TextStyle textStyle, Density density, FontFamily.Resolver fontFamilyResolver, String text, int maxLines) {
        Density textDensity = density;
        TextStyle style = textStyle;

        EmptyList emptyList = EmptyList.INSTANCE;
        // The constraints and the trailing 64 are passed as given, and the empty list adds no
        // extra items to the layout.
        Paragraph paragraph = Paragraphs.create(text, style, Constraints.of(0, 0, 15), textDensity, fontFamilyResolver,
                emptyList, maxLines, 64);
        // Ceiling keeps fractional sizes from being cut short; for example, a width of 42.3
        // becomes 43.
        return CommonUtils.packInts(DimensionUtils.ceilToInt(paragraph.layout.getWidth()),
                DimensionUtils.ceilToInt(paragraph.getHeight()));
    }

    public static long measureSampleText(TextStyle textStyle, Density density, FontFamily.Resolver fontFamilyResolver) {
        return measureText(textStyle, density, fontFamilyResolver, SAMPLE_TEXT, 1);
    }
}
