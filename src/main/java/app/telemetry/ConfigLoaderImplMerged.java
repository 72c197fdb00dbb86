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

import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;

// R8 merged these members of unrelated library classes into ConfigLoaderImpl (Mapbox telemetry and
// layer callbacks, compose SelectionAdjustment.None, a Firebase executor factory); moved out of it.
public final class ConfigLoaderImplMerged implements ConfigLoader, ServiceProvider, FlushOperationResultCallback {
    @Override
    public void run(Expected expected) {
        MapProvider.b(expected);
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
}
