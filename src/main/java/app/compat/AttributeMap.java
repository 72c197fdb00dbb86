/*
 * Holds one raw, insertion-ordered map, created empty, that callers fill directly.
 */
package app.compat;

import java.util.LinkedHashMap;

public final class AttributeMap {
    public final LinkedHashMap entries = new LinkedHashMap();
}
