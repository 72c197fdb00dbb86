/*
 * Implemented by SynchronizedLazyImpl, where isInitialized means r holds something other than the
 * sentinel.
 */
package lang;

public interface Lazy<T> {
    boolean isInitialized();

    T getValue();
}
