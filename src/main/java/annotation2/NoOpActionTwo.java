/*
 * Zero-argument Kotlin function that does nothing and always returns Unit.
 */
package annotation2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpActionTwo implements Function0<Object> {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
