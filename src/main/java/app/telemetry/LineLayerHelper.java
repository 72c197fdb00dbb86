/*
 * Forwards telemetry-utils errors to MapTelemetryImpl and provides helpers for summing codes and
 * for building view and line-layer error text.
 */
package app.telemetry;

import androidx.recyclerview.widget.RecyclerView;

import com.google.crypto.tink.shaded.protobuf.k_2;
import com.mapbox.common.EventsServiceError;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

public final class LineLayerHelper implements TelemetryUtilsResponseCallback {
    @Override
    public void run(EventsServiceError eventsServiceError) {
        MapTelemetryImpl.c(eventsServiceError);
    }

    public static int sumCodes(int code1, int code2, int code3, int code4) {
        // Only code1 goes through k_2.X; the other three are added unchanged.
        return k_2.X(code1) + code2 + code3 + code4;
    }

    public static String viewToString(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.B());
        // Returns everything in the builder, including text it held before this call, and leaves
        // the appended text in place.
        return builder.toString();
    }

    public static String appendLineLayerError(LineLayer layer, StringBuilder builder, String separator, RuntimeException error, String suffix) {
        // Same layout as the other layer helpers: id, separator, message, suffix, then the id
        // alone is returned.
        builder.append(layer.getLayerId());
        builder.append(separator);
        builder.append(error.getMessage());
        builder.append(suffix);
        return layer.getLayerId();
    }
}
