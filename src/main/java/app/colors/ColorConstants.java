package app.colors;

import android.graphics.Color;

/**
 * Colors as #RRGGBB strings. Each literal is also passed to Color.parseColor when the class
 * loads.
 */
public final class ColorConstants {

    public static final String YELLOW;

    public static final String ORANGE;

    static {
        // The parsed result is not kept; only the literal is stored.
        Color.parseColor("#FF7F00");
        ORANGE = "#FF7F00";
        Color.parseColor("#FFFF00");
        YELLOW = "#FFFF00";
    }
}
