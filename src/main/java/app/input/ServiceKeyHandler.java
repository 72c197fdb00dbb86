/*
 * Groups static hashing and string-building helpers with a Monitor that accepts any style whose
 * key is non-null.
 */
package app.input;

import com.fendefen.sdk.styles.model.Style;
import com.mapbox.bindgen.RecordUtils;

import styling.SafeParcelWriter;
import styles.Monitor;

public final class ServiceKeyHandler implements Monitor {
    /**
     * Adds value to hash and multiplies the sum; for example, value 3, hash 5 and multiplier 31
     * give (3+5)*31 = 248. Integer.hashCode of an int is the int itself, and overflow wraps.
     */
    public static int hashCombine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Appends the field text and then the separator, so repeated calls build value-separator
     * pairs.
     */
    public static void appendField(long v, StringBuilder stringBuilder, String separator) {
        stringBuilder.append(RecordUtils.fieldToString(Long.valueOf(v)));
        stringBuilder.append(separator);
    }

    public static void fail(Object value) {
        throw null;
    }

    @Override
    public boolean matches(Style style) {
        String str = SafeParcelWriter.styleKey(style);
        return str != null;
    }
}
