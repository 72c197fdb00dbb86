/*
 * Key-event node that wraps each event in a new KeyEventWrapper and hands it to one of two
 * optional callbacks, returning that callback's answer. The callbacks are public mutable fields;
 * while one is null, its handler returns false.
 */
package app.input2;

import android.view.KeyEvent;

import c8.l_2;

public final class KeyInputNode extends g0.f_2.c_2 implements KeyEventHandler {
    public l_2<? super KeyEventWrapper, Boolean> onKeyEventCallback;
    public l_2<? super KeyEventWrapper, Boolean> onPreviewKeyEventCallback;

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent keyEvent) {
        l_2<? super KeyEventWrapper, Boolean> callback = onPreviewKeyEventCallback;
        return callback != null ? callback.invoke(new KeyEventWrapper(keyEvent)).booleanValue() : false;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        l_2<? super KeyEventWrapper, Boolean> callback = onKeyEventCallback;
        return callback != null ? callback.invoke(new KeyEventWrapper(keyEvent)).booleanValue() : false;
    }

    // Not usable; always throws.
    public KeyInputNode() {
        throw null;
    }

    /**
     * The int argument is ignored; both callbacks start null until assigned.
     */
    public KeyInputNode(int i) {}
}
