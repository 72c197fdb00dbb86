/*
 * Two strategies, a_2 and b_2, handle a list-valued entry of a message addressed by a long offset.
 * c returns a list ready for adding, and b merges the list of otherMessage into that of message. a
 * puts the list in its final form: n() for E_2 lists, an unmodifiable wrapper for plain lists, and
 * i() for y_2.c_2 lists. Each method reads the current list through p0_2.d.i(offset, message) and
 * hands any replacement to p0_2.u with the same offset and message.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class F_2 {
    public static final a_2 a = new a_2();
    public static final b_2 b = new b_2();

    public static final class b_2 extends F_2 {
        @Override
        public final List c(long offset, Object message) {
            // A list whose p() is true is returned unchanged; any other is replaced by a copy,
            // never modified in place.
            y_2.c_2 list = (y_2.c_2) p0_2.d.i(offset, message);
            if (list.p()) {
                return list;
            }
            int size = list.size();
            // Capacity doubles the size, or is 10 for an empty list: a list of 4 elements becomes
            // a k(8) copy holding those 4.
            y_2.c_2 copy = list.k(size == 0 ? 10 : size * 2);
            p0_2.u(offset, message, copy);
            return copy;
        }

        @Override
        public final void a(long offset, Object message) {
            ((y_2.c_2) p0_2.d.i(offset, message)).i();
        }

        @Override
        public final void b(long offset, Object message, Object otherMessage) {
            p0_2.e_2 accessor = p0_2.d;
            y_2.c_2 list = (y_2.c_2) accessor.i(offset, message);
            y_2.c_2 otherList = (y_2.c_2) accessor.i(offset, otherMessage);
            int size = list.size();
            int otherSize = otherList.size();
            // Only when both lists hold elements are they joined, after copying the own list to
            // size + otherSize capacity if its p() is false; for example, 2 and 3 elements give a
            // copy sized 5.
            if (size > 0 && otherSize > 0) {
                if (!list.p()) {
                    list = list.k(otherSize + size);
                }
                list.addAll(otherList);
            }
            // With an empty own list, the other message's list object itself is handed to u, so
            // both messages then share one instance; with a non-empty own list, the own (possibly
            // copied) list is kept.
            if (size > 0) {
                otherList = list;
            }
            p0_2.u(offset, message, otherList);
        }
    }

    public static final class a_2 extends F_2 {
        /**
         * Runtime class that Collections.unmodifiableList gives for a random-access list such as
         * emptyList; isAssignableFrom on it spots lists already in that wrapper.
         */
        public static final Class<?> c = Collections.unmodifiableList(Collections.emptyList()).getClass();

        // Returns a mutable list stored at the offset, replacing an immutable one with a larger copy.
        public static List d(int capacity, long offset, Object message) {
            List list = (List) p0_2.d.i(offset, message);
            // An empty list is always replaced by a fresh one of the given capacity that matches
            // its kind: a new D_2 for E_2 lists, a k copy for Z_2 y_2.c_2 lists, and otherwise an
            // ArrayList.
            if (list.isEmpty()) {
                if (list instanceof E_2) {
                    list = new D_2(capacity);
                } else if ((list instanceof Z_2) && (list instanceof y_2.c_2)) {
                    list = ((y_2.c_2) list).k(capacity);
                } else {
                    list = new ArrayList(capacity);
                }
                p0_2.u(offset, message, list);
                return list;
            }
            List newList;
            // A non-empty list gets room for capacity more elements: an unmodifiable wrapper of 3
            // elements with capacity 10 becomes an ArrayList sized 13 holding those 3.
            if (c.isAssignableFrom(list.getClass())) {
                ArrayList arrayList = new ArrayList<>(list.size() + capacity);
                arrayList.addAll(list);
                newList = arrayList;
            } else if (list instanceof o0_2) {
                D_2 lazyList = new D_2(list.size() + capacity);
                lazyList.addAll((o0_2) list);
                newList = lazyList;
            } else {
                // Lists of other kinds, and y_2.c_2 lists whose p() is true, are returned as they
                // are without calling u.
                if (!(list instanceof Z_2)) {
                    return list;
                }
                if (!(list instanceof y_2.c_2)) {
                    return list;
                }
                y_2.c_2 protobufList = (y_2.c_2) list;
                if (protobufList.p()) {
                    return protobufList;
                }
                newList = protobufList.k(list.size() + capacity);
            }
            p0_2.u(offset, message, newList);
            return newList;
        }

        @Override
        public final List c(long offset, Object message) {
            // The default extra capacity is 10.
            return d(10, offset, message);
        }

        @Override
        public final void a(long offset, Object message) {
            List unmodifiableList;
            List list = (List) p0_2.d.i(offset, message);
            // E_2 lists are replaced by their n() result; for a D_2, that is an o0_2 wrapper when
            // its q flag is set and the list itself otherwise.
            if (list instanceof E_2) {
                unmodifiableList = ((E_2) list).n();
            } else {
                // Lists already in the unmodifiable wrapper, and Z_2 y_2.c_2 lists, are left in
                // place; the latter get i() only when p() is true.
                if (c.isAssignableFrom(list.getClass())) {
                    return;
                }
                if ((list instanceof Z_2) && (list instanceof y_2.c_2)) {
                    y_2.c_2 protobufList = (y_2.c_2) list;
                    if (protobufList.p()) {
                        protobufList.i();
                        return;
                    }
                    return;
                }
                unmodifiableList = Collections.unmodifiableList(list);
            }
            p0_2.u(offset, message, unmodifiableList);
        }

        @Override
        public final void b(long offset, Object message, Object otherMessage) {
            List list = (List) p0_2.d.i(offset, otherMessage);
            // d is sized with the other list's length so the merge fits without growth; d has
            // already handed its result to u by the time it returns.
            List mutableList = d(list.size(), offset, message);
            int size = mutableList.size();
            int otherSize = list.size();
            // If either side is empty, otherSize takes the own size, so the later test keeps the
            // own list when it has elements and otherwise hands over the other message's list
            // object itself. For example, own 0 and other 3 leaves message holding the other's
            // list, while own 2 and other 3 leaves a 5-element own list.
            if (size <= 0 || otherSize <= 0) {
                otherSize = size;
            } else {
                mutableList.addAll(list);
            }
            if (otherSize > 0) {
                list = mutableList;
            }
            p0_2.u(offset, message, list);
        }
    }

    public abstract void a(long offset, Object message);

    public abstract void b(long offset, Object message, Object otherMessage);

    public abstract List c(long offset, Object message);
}
