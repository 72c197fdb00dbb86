/*
 * Pairs a Monitor that accepts styles with at least one category with small static helpers for
 * hashing, joining and error-text building.
 */
package app.telemetry;

import com.fendefen.sdk.styles.model.Style;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;

import java.util.Collection;

import styles.Monitor;

public final class ConfigLoaderImpl implements Monitor {
    @Override
    public boolean matches(Style style) {
        return !((Collection) style.getCategories()).isEmpty();
    }

    public static int hashFloat(float value, int seed, int multiplier) {
        // For a value hash of 5, seed 31 and multiplier 31 the result is 31 * 36 = 1116; int
        // overflow wraps silently.
        return multiplier * (Float.hashCode(value) + seed);
    }

    public static int hashString(String s, int seed, int multiplier) {
        return multiplier * (s.hashCode() + seed);
    }

    public static String joinIntPair(int first, int second, String separator, String suffix) {
        // The separator comes first: joinIntPair(1, 2, "(", ",") gives "(1,2".
        return new StringBuilder(separator).append(first).append(suffix).append(second).toString();
    }

    public static String appendSymbolLayerError(SymbolLayer layer, StringBuilder builder, String separator, RuntimeException error, String suffix) {
        // Writes layer id, separator, error message and suffix in that order, then returns the id
        // alone; a null message is appended as the text null.
        builder.append(layer.getLayerId());
        builder.append(separator);
        builder.append(error.getMessage());
        builder.append(suffix);
        return layer.getLayerId();
    }

    public static String concatStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }
}
