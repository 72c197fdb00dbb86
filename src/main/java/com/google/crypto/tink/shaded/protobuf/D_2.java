/*
 * List of strings whose backing ArrayList r may hold each element as a String, an h_2 or a byte[].
 * Elements are decoded to String on read, and when the encoded form passes a check, the decoded
 * String replaces it in r. Every mutating method calls f() before touching r, and each structural
 * change bumps modCount. z adds an h_2 without decoding, o and l expose the raw stored forms, k
 * copies into a larger list, and n returns either an o0_2 wrapper or this list depending on the q
 * flag.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class D_2 extends c_2 implements E_2, RandomAccess {
    /**
     * Elements stay in whatever form they were added in until get decodes and caches them; o and l
     * return them raw.
     */
    public final ArrayList r;

    static {
        D_2 immutableList = new D_2(10);
        immutableList.q = false;
    }

    /**
     * capacity only sizes the backing ArrayList; the list starts empty.
     */
    public D_2(int capacity) {
        this(new ArrayList<Object>(capacity));
    }

    @Override
    public final void add(int index, Object element) {
        // A non-String element throws ClassCastException before f() or any change; byte forms
        // enter only through z, addAll or the ArrayList constructor.
        String str = (String) element;
        f();
        this.r.add(index, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        f();
        // For a D_2 source, l() is an unmodifiable view of its raw r, so h_2 and byte[] elements
        // are copied across undecoded.
        if (collection instanceof E_2) {
            collection = ((E_2) collection).l();
        }
        boolean addAll = this.r.addAll(index, collection);
        // modCount is bumped even when nothing was added.
        this.modCount++;
        return addAll;
    }

    // Converts the stored element to a String, caching it when the bytes are valid UTF-8.
    @Override
    public final Object get(int index) {
        ArrayList elements = this.r;
        Object element = elements.get(index);
        if (element instanceof String) {
            return (String) element;
        }
        if (element instanceof h_2) {
            h_2 bytes = (h_2) element;
            Charset charset = y_2.a;
            String str = bytes.size() == 0 ? "" : bytes.C(charset);
            // When u() is true, the decoded String replaces the h_2 in r, so later reads return it
            // directly; otherwise the h_2 stays and is decoded again on every get.
            if (bytes.u()) {
                elements.set(index, str);
            }
            return str;
        }
        // Any other element is cast to byte[]; after decoding, q0_2.a.c over the whole array
        // decides whether the String is cached in r.
        byte[] byteArray = (byte[]) element;
        String str = new String(byteArray, y_2.a);
        q0_2.b_2 processor = q0_2.a;
        if (q0_2.a.c(0, byteArray.length, byteArray)) {
            elements.set(index, str);
        }
        return str;
    }

    /**
     * The copy keeps this list's raw elements and has room for capacity: with 3 elements, k(6)
     * gives a new D_2 of 3 elements backed by capacity 6, while k(2) throws
     * IllegalArgumentException.
     */
    @Override
    public final y_2.c_2 k(int capacity) {
        ArrayList elements = this.r;
        if (capacity >= elements.size()) {
            ArrayList copy = new ArrayList(capacity);
            copy.addAll(elements);
            return new D_2(copy);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final List<?> l() {
        return Collections.unmodifiableList(this.r);
    }

    @Override
    public final E_2 n() {
        // With q set, callers get an o0_2 built on this list; with q clear they get this list
        // itself.
        if (this.q) {
            return new o0_2(this);
        }
        return this;
    }

    /**
     * Unlike get, this returns the stored form as is and never rewrites r.
     */
    @Override
    public final Object o(int index) {
        return this.r.get(index);
    }

    @Override
    public final Object remove(int index) {
        f();
        // The removed element is decoded for the return value only; nothing is cached, since it
        // has left r.
        Object removed = this.r.remove(index);
        this.modCount++;
        if (removed instanceof String) {
            return (String) removed;
        }
        if (removed instanceof h_2) {
            h_2 bytes = (h_2) removed;
            Charset charset = y_2.a;
            return bytes.size() == 0 ? "" : bytes.C(charset);
        }
        return new String((byte[]) removed, y_2.a);
    }

    @Override
    public final Object set(int index, Object element) {
        String str = (String) element;
        f();
        // set replaces without bumping modCount, as replacing an element is not a structural
        // change; the old element is decoded the same way remove does.
        Object previous = this.r.set(index, str);
        if (previous instanceof String) {
            return (String) previous;
        }
        if (previous instanceof h_2) {
            h_2 bytes = (h_2) previous;
            Charset charset = y_2.a;
            return bytes.size() == 0 ? "" : bytes.C(charset);
        }
        return new String((byte[]) previous, y_2.a);
    }

    @Override
    public final void z(h_2 bytes) {
        f();
        this.r.add(bytes);
        this.modCount++;
    }

    public D_2(ArrayList<Object> r) {
        this.r = r;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the end by delegating to the indexed addAll, so the same f() call and E_2
        // handling apply.
        return addAll(this.r.size(), collection);
    }

    @Override
    public final void clear() {
        f();
        this.r.clear();
        this.modCount++;
    }

    @Override
    public final int size() {
        return this.r.size();
    }
}
