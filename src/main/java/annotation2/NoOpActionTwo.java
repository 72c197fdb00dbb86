package annotation2;

import kotlin.Unit;

import functions.ZeroArgCallback;

/**
 * A second do-nothing callback. invoke returns Unit.INSTANCE and touches no state.
 */
public final class NoOpActionTwo implements ZeroArgCallback {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
