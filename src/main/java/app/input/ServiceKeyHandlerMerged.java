package app.input;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mapbox.bindgen.RecordUtils;

import components.ComponentContainer;
import components.ServiceProvider;
import config.ConfigLoader;
import config.ConfigResolvers;
import config.ConfigSource;
import config.Result;
import selection.SelectionManager;

import java.util.concurrent.ScheduledExecutorService;

// R8 merged these members of unrelated library classes into ServiceKeyHandler (a Mapbox record
// field formatter, a compose text SelectionAdjustment, a Firebase executor factory); moved out of it.
public final class ServiceKeyHandlerMerged implements ConfigLoader, SelectionManager, ServiceProvider {
    /**
     * Appends the formatted field, then the separator. v is boxed to Long before formatting.
     */
    public static void appendField(long v, StringBuilder stringBuilder, String separator) {
        stringBuilder.append(RecordUtils.fieldToString(Long.valueOf(v)));
        stringBuilder.append(separator);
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
