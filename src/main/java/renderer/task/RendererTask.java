/*
 * Runnable that stores a kind code with a target and an argument, and on run passes them to one of
 * two static calls chosen by kind. Kind 0 casts them to LinkedList and RendererSetupErrorListener
 * for EGLCore.b. Any other kind casts them to Map.Entry and Expected for BaseLiveTrackingClient.b.
 */
package renderer.task;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.BaseLiveTrackingClient;
import com.mapbox.maps.renderer.RendererSetupErrorListener;
import com.mapbox.maps.renderer.egl.EGLCore;

import java.util.LinkedList;
import java.util.Map;

public final class RendererTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come in the order target, kind, argument, which differs from the field order.
     */
    public RendererTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A kind that does not match the stored object types fails with ClassCastException only
        // when run executes, not at construction.
        switch (this.kind) {
            case 0:
                EGLCore.b((LinkedList) this.target, (RendererSetupErrorListener) this.argument);
                return;
            default:
                BaseLiveTrackingClient.b((Map.Entry) this.target, (Expected) this.argument);
                return;
        }
    }
}
