/*
 * Wraps one value, and getStore casts it to Map without checking, so a non-map value fails there.
 * The no-argument constructor supplies an empty LinkedHashMap.
 */
package annotation;

import java.util.LinkedHashMap;


public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object wrapper) {
        this.value = wrapper;
    }

    @SuppressWarnings("unchecked")
    public java.util.Map<Object, Object> getStore() {
        return (java.util.Map<Object, Object>) value;
    }

    public ResultHolder() {
        this.value = new LinkedHashMap<>();
    }
}
