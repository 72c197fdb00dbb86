/*
 * List that also accepts h_2 elements and exposes its raw stored contents.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.List;

public interface E_2 extends List {
    void z(h_2 bytes);

    List<?> l();

    E_2 n();

    Object o(int index);
}
