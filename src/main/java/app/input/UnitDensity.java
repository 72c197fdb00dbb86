/*
 * Context element whose density is fixed at 1. Its fold, get, minusKey and plus delegate to
 * ExecutionContext.Element.Defaults, so it joins, is looked up in and is removed from a context
 * like any element using those defaults.
 */
package app.input;

import context.ExecutionContext;
import functions.BinaryCallback;
import scale.DensityElement;

/**
 * Context element whose density is always 1.
 */
public final class UnitDensity implements DensityElement {
    /**
     * The class has no state, so this one instance can be reused everywhere.
     */
    public static final UnitDensity INSTANCE = new UnitDensity();

    @Override
    public <R> R fold(R initial, BinaryCallback<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        return ExecutionContext.Element.Defaults.fold(this, initial, operation);
    }

    @Override
    public <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
        return ExecutionContext.Element.Defaults.get(this, key);
    }

    @Override
    public float getDensity() {
        return 1.0f;
    }

    @Override
    public ExecutionContext minusKey(ExecutionContext.Key<?> key) {
        return ExecutionContext.Element.Defaults.minusKey(this, key);
    }

    @Override
    public ExecutionContext plus(ExecutionContext other) {
        return ExecutionContext.Element.Defaults.plus(this, other);
    }
}
