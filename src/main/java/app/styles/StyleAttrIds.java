/*
 * Holds one shared array of twelve integer attribute ids, and its elements stay writable.
 */
package app.styles;

public final class StyleAttrIds {
    public static final int[] styleAttrIds = {16842948, 16842987, 16842993, 2130903517, 2130903518, 2130903519, 2130903520,
            2130903521, 2130903677, 2130904101, 2130904161, 2130904179};
}
