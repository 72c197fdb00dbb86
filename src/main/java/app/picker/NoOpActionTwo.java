/*
 * Zero-argument callback that does nothing and always returns Unit.
 */
package app.picker;

import lang.Unit;

import functions.ZeroArgCallback;

public final class NoOpActionTwo implements ZeroArgCallback {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
