/*
 * Serves as an events-service callback, as a ServiceProvider that builds a Registry, and as a
 * holder of static helpers for arithmetic, hashing, layer error text, frame writing and error-code
 * names. create pulls every ServiceKey registered in the container and pairs that set with one
 * process-wide SharedInstance, so each Registry it returns shares that instance.
 */
package app.telemetry;

import Q6.ComponentContainer;
import Q6.Qualified;
import Q6.ServiceProvider;

import T.Frame;
import T.FrameSink;

import b0.FrameSender;

import u7.Registry;
import u7.ServiceKey;
import u7.SharedInstance;

import com.mapbox.common.EventsServiceError;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import java.util.List;
import java.util.Set;

public final class Http2Support implements EventsServiceResponseCallback, ServiceProvider {
    @Override
    public void run(EventsServiceError eventsServiceError) {
        MapTelemetryImpl.a(eventsServiceError);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        Set<ServiceKey> set = componentContainer.getSet(Qualified.of(ServiceKey.class));
        // Lazily creates the shared instance with double-checked locking.
        SharedInstance sharedInstance = SharedInstance.instance;
        if (sharedInstance == null) {
            synchronized (SharedInstance.class) {
                sharedInstance = SharedInstance.instance;
                if (sharedInstance == null) {
                    sharedInstance = new SharedInstance();
                    SharedInstance.instance = sharedInstance;
                }
            }
        }
        // Every call returns a new Registry, but all of them share the same SharedInstance.
        return new Registry(set, sharedInstance);
    }

    public static float lerp(float start, float offset, float fraction, float baseline) {
        // Scales the distance from offset by fraction and adds baseline: lerp(10, 2, 0.5, 1) = 8 *
        // 0.5 + 1 = 5.
        return ((start - offset) * fraction) + baseline;
    }

    public static int hashCombine(List objects, int seed, int multiplier) {
        // Hashes the whole list by content, so equal lists with the same seed and multiplier give
        // equal results.
        return multiplier * (objects.hashCode() + seed);
    }

    public static String appendFillExtrusionLayerError(FillExtrusionLayer layer, StringBuilder builder, String separator, RuntimeException error, String suffix) {
        builder.append(layer.getLayerId());
        builder.append(separator);
        builder.append(error.getMessage());
        builder.append(suffix);
        return layer.getLayerId();
    }

    public static void writeFrame(int streamId, FrameSender sender, Frame frame, FrameSink sink, int priority) {
        // The frame goes out through the sender before the priority int is written to the same
        // sink.
        sender.write(frame, sink, streamId);
        sink.writeInt(priority);
    }

    public static String errorCodeName(int code) {
        // Codes 1 through 14 each map to one fixed name.
        switch (code) {
            case 1: return "NO_ERROR";
            case 2: return "PROTOCOL_ERROR";
            case 3: return "INTERNAL_ERROR";
            case 4: return "FLOW_CONTROL_ERROR";
            case 5: return "SETTINGS_TIMEOUT";
            case 6: return "STREAM_CLOSED";
            case 7: return "FRAME_SIZE_ERROR";
            case 8: return "REFUSED_STREAM";
            case 9: return "CANCEL";
            case 10: return "COMPRESSION_ERROR";
            case 11: return "CONNECT_ERROR";
            case 12: return "ENHANCE_YOUR_CALM";
            case 13: return "INADEQUATE_SECURITY";
            case 14: return "HTTP_1_1_REQUIRED";
            // Any other code, including 0 and negatives, returns the four-letter string null, not
            // a null reference.
            default: return "null";
        }
    }
}
