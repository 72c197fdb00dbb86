/*
 * Contract for turning a key event into an int code, where AltKeyMapper treats 0 as no match.
 */
package app.input;

import android.view.KeyEvent;

public interface KeyEventMapper {
    int mapKeyCode(KeyEvent keyEvent);
}
