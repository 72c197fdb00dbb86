/*
 * Supplier whose invoke does nothing and always returns Unit.
 */
package app.details;

import P7.Unit;

import c8.Function0;

public final class UnitSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
