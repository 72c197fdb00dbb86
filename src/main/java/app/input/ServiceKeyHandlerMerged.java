package app.input;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.ComponentContainer;
import components.ServiceProvider;
import config.ConfigLoader;
import config.ConfigResolvers;
import config.ConfigSource;
import config.Result;
import selection.SelectionManager;

import java.util.concurrent.ScheduledExecutorService;

// R8 merged these members of unrelated library classes into ServiceKeyHandler (a compose text
// SelectionAdjustment, a Firebase executor factory); moved out of it. The Mapbox record field
// formatter, which compiles, stays in ServiceKeyHandler.
public final class ServiceKeyHandlerMerged implements ConfigLoader, SelectionManager, ServiceProvider {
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
