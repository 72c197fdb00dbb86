/*
 * Node interface with preview and main KeyEvent callbacks returning booleans.
 */
package app.input2;

import B0.h_2;

import android.view.KeyEvent;

public interface KeyEventHandler extends h_2 {
    boolean onPreviewKeyEvent(KeyEvent wrapper);

    boolean onKeyEvent(KeyEvent wrapper);

}
