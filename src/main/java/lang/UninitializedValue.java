/*
 * One shared sentinel object. SynchronizedLazyImpl compares r against it by identity.
 */
package lang;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
