/*
 * Computes a value on the first getValue call and caches it in r, where
 * UninitializedValue.INSTANCE means nothing is stored yet. A stored value is returned at once.
 * Otherwise the initializer runs, its result is published to r by compare-and-set through
 * VALUE_UPDATER, and the initializer reference is then dropped.
 */
package lang;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    /**
     * Bound by name to the field r, so renaming r makes newUpdater throw when the class
     * initializes. r must also stay volatile for this updater.
     */
    public static final AtomicReferenceFieldUpdater<SynchronizedLazyImpl, Object> VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazyImpl.class, Object.class, "r");
    public volatile c8.a_2<? extends T> initializer;
    public volatile Object r;

    @Override
    public final boolean isInitialized() {
        return r != UninitializedValue.INSTANCE;
    }

    @Override
    public final T getValue() {
        Object value = r;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (value != uninitialized) {
            return (T) value;
        }
        c8.a_2<? extends T> initializer = this.initializer;
        if (initializer != null) {
            // No lock guards this call, so threads that all saw the sentinel each run the
            // initializer, and only one result is kept.
            T newValue = initializer.invoke();
            AtomicReferenceFieldUpdater<SynchronizedLazyImpl, Object> updater = VALUE_UPDATER;
            // retry the swap only while no other thread has published a value yet
            do {
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }

        // Reached when another thread's swap won, or when the initializer was already null. It
        // returns whatever r holds at that point.
        return (T) r;
    }

    @Override
    public final String toString() {
        // Calls getValue only once a value exists, so toString never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazyImpl() {
        throw null;
    }

    public SynchronizedLazyImpl(int i) {}
}
