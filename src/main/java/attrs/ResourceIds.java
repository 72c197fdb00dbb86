/*
 * Static int arrays, each under its own name; the class only holds these values.
 */
package attrs;

public final class ResourceIds {

    /**
     * Values in each array run in ascending order. Keep that order when adding entries.
     */
    public static final int[] checkableAttrs = {
            16843173,
            16843551,
            16844359,
            2130903088,
            2130903667
    };

    public static final int[] textAttrs = {
            2130903562,
            2130903563,
            2130903564,
            2130903565,
            2130903566,
            2130903567,
            2130903568
    };

    public static final int[] dialogAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903560,
            2130903569,
            2130903570,
            2130903571,
            2130904403
    };

    public static final int[] listItemAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Starts with the same value as checkableAttrs.
     */
    public static final int[] buttonAttrs = {
            16843173,
            16844052
    };

}
