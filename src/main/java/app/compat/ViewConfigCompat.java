/*
 * Writes a color mode straight into a Configuration, and sets a View's autofill importance to 1,
 * which is IMPORTANT_FOR_AUTOFILL_YES.
 */
package app.compat;

import android.content.res.Configuration;
import android.view.View;

public final class ViewConfigCompat {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(1);
    }
}
