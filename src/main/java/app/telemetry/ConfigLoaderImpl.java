package app.telemetry;

import L.ConfigLoader;
import L.ConfigSource;
import L.CrossState;
import L.Descriptor;
import L.Result;

import Q6.ComponentContainer;
import Q6.ServiceProvider;

import R3.Monitor;

import com.fendefen.sdk.styles.model.Style;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;

import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigLoaderImpl implements ConfigLoader, Monitor, ServiceProvider, FlushOperationResultCallback {
    @Override
    public void run(Expected expected) {
        MapProvider.b(expected);
    }

    @Override
    public boolean hasStyleItems(Style style) {
        // True only for a non-empty categories collection; a null field throws
        // NullPointerException.
        return !((Collection) style.categories).isEmpty();
    }

    @Override
    public Result buildResult(ConfigSource source) {
        Descriptor descriptor = source.descriptor;
        // The key is resolved first, then the fallback; the flag is true only for
        // CrossState.CROSSED.
        return new Result(descriptor.resolve(descriptor.key), descriptor.resolve(descriptor.fallback), descriptor.crossState() == CrossState.CROSSED);
    }

    @Override
    public Object create(ComponentContainer container) {
        // The cast fails with ClassCastException if the registrar holds another type.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    public static int hashFloat(float value, int seed, int multiplier) {
        // Float.hashCode works on the float's bits, so 0.0f and -0.0f hash differently.
        return multiplier * (Float.hashCode(value) + seed);
    }

    public static int hashString(String s, int seed, int multiplier) {
        // For example hashString("a", 0, 31) gives 31 * 97 = 3007.
        return multiplier * (s.hashCode() + seed);
    }

    public static String joinIntPair(int first, int second, String separator, String suffix) {
        // The separator leads; joinIntPair(1, 2, "(", ",") gives "(1,2".
        return new StringBuilder(separator).append(first).append(suffix).append(second).toString();
    }

    public static String appendSymbolLayerError(SymbolLayer layer, StringBuilder builder, String separator, RuntimeException error, String suffix) {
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
