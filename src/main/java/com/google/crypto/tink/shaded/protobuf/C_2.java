/*
 * Holder for a P_2 value in field a and an h_2 form in field b, both volatile and each filled
 * lazily under this object's lock with a double check. a(value) installs value only while a is
 * still null, then sets b to h_2.r. b() computes b from a.b() on first use and caches it. equals
 * compares the values when both are set and the b() forms when neither is.
 */
package com.google.crypto.tink.shaded.protobuf;

public class C_2 {
    static {
        o_2.a();
    }

    public volatile P_2 a;

    public volatile h_2 b;

    /**
     * The unlocked read skips locking once a is set; the second read under the lock stops two
     * threads from both installing a value, and volatile publishes the result.
     */
    public final P_2 a(P_2 value) {
        if (this.a == null) {
            synchronized (this) {
                if (this.a == null) {
                    try {
                        if (false) {
                            throw (z_2) null;
                        }
                        this.a = value;
                        this.b = h_2.r;
                    } catch (z_2 e) {
                        this.a = value;
                        this.b = h_2.r;
                    }
                }
            }
        }
        return this.a;
    }

    public final h_2 b() {
        if (this.b != null) {
            return this.b;
        }
        synchronized (this) {
            if (this.b != null) {
                return this.b;
            }
            // With no value, b becomes h_2.r; otherwise the result of a.b() is cached, so later
            // calls skip the lock.
            this.b = this.a == null ? h_2.r : this.a.b();
            return this.b;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof C_2)) {
            return false;
        }
        C_2 other = (C_2) obj;
        Q_2 value = this.a;
        Q_2 otherValue = other.a;
        if (value == null && otherValue == null) {
            return b().equals(other.b());
        }
        // With just one side set, the other side is filled through a(...) before the values are
        // compared.
        if (value == null || otherValue == null) {
            return value != null ? value.equals(other.a(value.a())) : a(otherValue.a()).equals(otherValue);
        }
        return value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which may compare either values or b()
        // forms.
        return 1;
    }
}
