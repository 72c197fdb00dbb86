/*
 * Maps a key event to an integer code. Alt+arrow and Shift+Alt+arrow presses get their own codes,
 * and everything else goes to DefaultKeyMapping.MAPPER. A result of 0 means this mapper found no
 * match, and it is the only value that triggers the fallback.
 */
package app.input;

import android.view.KeyEvent;

import app.input2.Key;
import app.input2.KeyHelper;

public final class AltKeyMapper {
    public static final KeyEventMapper INSTANCE = new KeyEventMapper() {
        @Override
        public int mapKeyCode(KeyEvent keyEvent) {
            int mapResult;

            // Shift+Alt is tested before Alt alone because isAltPressed is also true while Shift
            // is held. With the order swapped, Shift+Alt+arrow would get the Alt-only codes.
            if (keyEvent.isShiftPressed() && keyEvent.isAltPressed()) {
                // The key is compared against the KeyCodes constants with Key.sameKey, in the
                // order left, right, up, down.
                long k = KeyHelper.keyOf(keyEvent.getKeyCode());
                if (Key.sameKey(k, KeyCodes.LEFT)) {
                    mapResult = 41;
                } else if (Key.sameKey(k, KeyCodes.RIGHT)) {
                    mapResult = 42;
                } else if (Key.sameKey(k, KeyCodes.UP)) {
                    mapResult = 33;
                } else if (Key.sameKey(k, KeyCodes.DOWN)) {
                    mapResult = 34;
                } else {
                    // Zero here marks a non-arrow key with these modifiers, so the default mapping
                    // decides it.
                    mapResult = 0;
                }
            } else if (keyEvent.isAltPressed()) {
                long k = KeyHelper.keyOf(keyEvent.getKeyCode());
                if (Key.sameKey(k, KeyCodes.LEFT)) {
                    mapResult = 9;
                } else if (Key.sameKey(k, KeyCodes.RIGHT)) {
                    mapResult = 10;
                } else if (Key.sameKey(k, KeyCodes.UP)) {
                    mapResult = 15;
                } else if (Key.sameKey(k, KeyCodes.DOWN)) {
                    mapResult = 16;
                } else {
                    mapResult = 0;
                }
            } else {
                mapResult = 0;
            }

            // Fall back to the default mapping when no Alt combination matched
            return mapResult != 0 ? mapResult : DefaultKeyMapping.MAPPER.mapKeyCode(keyEvent);
        }
    };
}
