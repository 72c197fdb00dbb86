/*
 * Exposes one shared ShortcutKey built from a fixed code when the class loads.
 */
package app.input;

import shortcut.ShortcutKey;

public final class ShortcutKeyConstants {
    public static final ShortcutKey SHORTCUT_KEY = new ShortcutKey(1008);
}
