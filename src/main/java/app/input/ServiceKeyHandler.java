package app.input;

import com.fendefen.sdk.styles.model.Style;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mapbox.bindgen.RecordUtils;

import components.ComponentContainer;
import components.ServiceProvider;
import config.ConfigLoader;
import config.ConfigResolvers;
import config.ConfigSource;
import config.Result;
import parcel.SafeParcelWriter;
import selection.SelectionManager;
import styles.Monitor;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceKeyHandler implements ConfigLoader, SelectionManager, Monitor, ServiceProvider {
    /**
     * Example: value 5, hash 2, multiplier 31 gives (5 + 2) * 31 = 217. Overflow wraps silently.
     */
    public static int hashCombine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Appends the formatted field, then the separator. v is boxed to Long before formatting.
     */
    public static void appendField(long v, StringBuilder stringBuilder, String separator) {
        stringBuilder.append(RecordUtils.fieldToString(Long.valueOf(v)));
        stringBuilder.append(separator);
    }

    /**
     * Never returns normally: throw null raises NullPointerException. value is ignored.
     */
    public static void fail(Object value) {
        throw null;
    }

    @Override
    public boolean hasStyleKey(Style style) {
        String str = SafeParcelWriter.styleKey(style);
        return str != null;
    }

    @Override
    public Result createHandler(ConfigSource configSource) {
        // Always resolves against the standard default loader.
        return ConfigResolvers.resolve(configSource, ConfigLoader.Defaults.Standard.INSTANCE);
    }

    @Override
    public Object getScheduler(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }
}
