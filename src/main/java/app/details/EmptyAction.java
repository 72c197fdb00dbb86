/*
 * No-op action; invoking it has no effect and returns Unit.
 */
package app.details;

import P7.Unit;

import c8.Function0;

public final class EmptyAction
        implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
