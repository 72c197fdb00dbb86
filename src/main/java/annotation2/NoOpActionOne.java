package annotation2;

import kotlin.Unit;

import functions.ZeroArgCallback;

/**
 * Callback that does nothing. invoke always returns Unit.INSTANCE with no side effects.
 */
public final class NoOpActionOne implements ZeroArgCallback {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
