package app.colors;

import app.map.layers.ColorFactory;

/**
 * Colors as #RRGGBB strings. Each literal is also passed to ColorFactory.parse when the class
 * loads.
 */
public final class ColorConstants {

    public static final String YELLOW;

    public static final String ORANGE;

    static {
        // The parsed result is not kept; only the literal is stored.
        ColorFactory.parse("#FF7F00");
        ORANGE = "#FF7F00";
        ColorFactory.parse("#FFFF00");
        YELLOW = "#FFFF00";
    }
}
