/*
 * Two fixed int id arrays of two and seven entries. Entries keep their written order, so each
 * position stays stable.
 */
package app.res.attrs;

/**
 * Styleable attribute id arrays.
 */
public final class AttrIds {

    public static final int[] themeAttrs = new int[] {
            2130903666,
            2130904197
    };


    public static final int[] layoutAttrs = new int[] {
            16842931,
            2130903678,
            2130903679,
            2130903680,
            2130903729,
            2130903739,
            2130903740
    };
}
