/*
 * A C_2 subtype whose equals, hashCode and toString all work on the P_2 value that a(null)
 * returns. It also has two nested helpers for map entries whose values are B_2 holders. b_2
 * forwards to a wrapped entry iterator and, for each entry holding a B_2, hands out an a_2 view
 * over it. a_2 returns the holder's value through a(null) and, on setValue, stores a new P_2 into
 * the holder.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.Iterator;
import java.util.Map;

public final class B_2 extends C_2 {

    // Wraps entries whose value is a lazy field so that their value is handed out resolved.
    public static final class b_2<K> implements Iterator {
        public final Iterator<Map.Entry<K, Object>> q;

        @Override
        public final boolean hasNext() {
            return this.q.hasNext();
        }

        @Override
        public final Object next() {
            Map.Entry next = q.next();
            // Entries with any other value are returned as the original entry, so only B_2 holders
            // are replaced by a view.
            if (next.getValue() instanceof B_2) {
                a_2 entry = new a_2<>();
                entry.q = next;
                return entry;
            }
            return next;
        }

        @Override
        public final void remove() {
            this.q.remove();
        }

        public b_2(Iterator<Map.Entry<K, Object>> q) {
            this.q = q;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // a(null) returns the current value when one is set; when none is, it stores null, sets b
        // to h_2.r and returns null.
        return a(null).equals(other);
    }

    @Override
    public final int hashCode() {
        return a(null).hashCode();
    }

    @Override
    public final String toString() {
        return a(null).toString();
    }

    public static final class a_2<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, B_2> q;

        @Override
        public final K getKey() {
            return this.q.getKey();
        }

        @Override
        public final Object getValue() {
            C_2 field = this.q.getValue();
            // A null holder yields null rather than a call on it.
            if (field == null) {
                return null;
            }
            return field.a(null);
        }

        @Override
        public final Object setValue(Object obj) {
            if (obj instanceof P_2) {
                C_2 field = this.q.getValue();
                P_2 newValue = (P_2) obj;
                P_2 oldValue = field.a;
                // b is cleared so that C_2.b() derives it again from the new value on its next
                // call, instead of returning the stale cached one.
                field.b = null;
                field.a = newValue;
                return oldValue;
            }
            // Any value that is not a P_2 is rejected, and the holder is left unchanged.
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
    }
}
