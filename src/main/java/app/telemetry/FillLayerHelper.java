/*
 * Forwards events-service errors to MapTelemetryImpl and offers helpers for fill-layer error text
 * and for writing a header followed by two flags.
 */
package app.telemetry;

import T.FrameBuffer;

import c8.HeaderEncoder;

import com.mapbox.common.EventsServiceError;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.maps.extension.style.layers.generated.FillLayer;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

public final class FillLayerHelper implements EventsServiceResponseCallback {
    @Override
    public void run(EventsServiceError eventsServiceError) {
        // Passes the error straight on without inspecting it.
        MapTelemetryImpl.b(eventsServiceError);
    }

    public static String appendFillLayerError(FillLayer layer, StringBuilder builder, String separator, RuntimeException error, String suffix) {
        builder.append(layer.getLayerId());
        builder.append(separator);
        builder.append(error.getMessage());
        builder.append(suffix);
        return layer.getLayerId();
    }

    public static void writeSettings(int streamId, HeaderEncoder encoder, FrameBuffer buffer, boolean flag1, boolean flag2) {
        // The encoder writes first, so the two booleans follow the encoded header in the buffer,
        // flag1 before flag2.
        encoder.encode(buffer, streamId);
        buffer.writeBoolean(flag1);
        buffer.writeBoolean(flag2);
    }
}
