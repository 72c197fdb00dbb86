/*
 * Wraps one untyped value and casts it, per call, to the type each interface method needs: a
 * metadata Bundle, a drawing context, a list, a measurement object, a PendingIntent or a content
 * cache. The value passed to the constructor fixes which methods can work, since a method whose
 * cast does not match throws ClassCastException. The settings getters read optional keys and
 * return null when a key is absent. The layer methods adjust the canvas obtained from the drawing
 * context before content is drawn.
 */
package app.map;

import I5.q0_2;

import L5.A3_2;
import L5.G3_2;
import L5.g1_2;
import L5.v3_2;
import L5.w0_2;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.e2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BundleSettings implements v5.n_2, G3_2, x.s_2, y7.f_2 {
    /**
     * Left null by the no-argument constructor, and then every method except d fails with
     * NullPointerException when it dereferences the cast value.
     */
    public Object bundle;

    public BundleSettings(Object bundle) {
        this.bundle = bundle;
    }

    @Override
    public Boolean a() {
        BaseBundle metadata = (Bundle) this.bundle;
        // Returning null instead of false lets a caller tell a missing key apart from a stored
        // false.
        return metadata.containsKey("firebase_sessions_enabled") ? Boolean.valueOf(metadata.getBoolean("firebase_sessions_enabled")) : null;
    }

    @Override
    public m8.a_2 b() {
        BaseBundle metadata = (Bundle) this.bundle;
        m8.a_2 timeout = null;
        // The timeout is built only when the key exists, and the stored int is paired with
        // SECONDS, so a stored 1800 means 1800 seconds; otherwise the method returns null.
        if (metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
            timeout = new m8.a_2(n8.G_2.t(metadata.getInt("firebase_sessions_sessions_restart_timeout"), m8.c_2.SECONDS));
        }
        return timeout;
    }

    @Override
    public Double c() {
        BaseBundle metadata = (Bundle) this.bundle;
        return metadata.containsKey("firebase_sessions_sampling_rate") ? Double.valueOf(metadata.getDouble("firebase_sessions_sampling_rate")) : null;
    }

    @Override
    public Object d(T7.d_2 continuation) {
        // Completes at once with the constant P7.q_2.a and never reads the wrapped value.
        return P7.q_2.a;
    }

    public void drawContent(m0.h_2 path, int clipOp) {
        ((o0.c_2) this.bundle).c().q(path, clipOp);
    }

    public void drawRect(float left, float top, float right, float bottom, int clipOp) {
        ((o0.c_2) this.bundle).c().o(left, top, right, bottom, clipOp);
    }

    @Override
    public x.D_2 get(int index) {
        // The element is cast to x.F_2 although the declared return type is x.D_2; an index out of
        // range throws IndexOutOfBoundsException from ArrayList.
        return (x.F_2) ((ArrayList) this.bundle).get(index);
    }

    @Override
    public void n(String appId, String eventName, Bundle params) {
        // A null or empty appId drops the event: if the measurement object is present, a message
        // naming the event is logged, and either way nothing is queued. Otherwise a task carrying
        // appId, event name and params is handed to m().r.
        if (TextUtils.isEmpty(appId)) {
            g1_2 measurement = ((v3_2) this.bundle).l;
            if (measurement != null) {
                w0_2 logger = measurement.i;
                g1_2.g(logger);
                logger.f.c("AppId not known when logging event", eventName);
                return;
            }
            return;
        }
        ((v3_2) this.bundle).m().r(new A3_2(this, appId, eventName, params));
    }

    @Override
    public void e(u5.a_2.e_2 client, Object taskSource) {
        O5.j taskCompletion = (O5.j) taskSource;
        I5.M_2 locationClient = (I5.M_2) client;
        u5.a_2 api = I5.i_2.i;
        boolean featureSupported = locationClient.E(com.google.android.gms.location.H_2.e);
        PendingIntent pendingIntent = (PendingIntent) this.bundle;
        q0_2 service = (q0_2) locationClient.w();
        // The client's support for the feature selects the call: when it is supported, K is called
        // with 3 and an x_2 callback; otherwise U is called with 2 and an A_2 callback. Both paths
        // carry the same PendingIntent and task completion.
        if (featureSupported) {
            service.K(new I5.O_2(3, null, null, pendingIntent, null), new I5.x_2(null, taskCompletion));
        } else {
            I5.A_2 callback = new I5.A_2(null, taskCompletion);
            service.U(new I5.T_2(2, null, null, null, pendingIntent, callback, null));
        }
    }

    public void resizeLayer(float left, float top, float right, float bottom) {
        o0.c_2 drawContext = (o0.c_2) this.bundle;
        m0.q_2 canvas = drawContext.c();
        // Each axis shrinks by both of its insets. For example, a width of 100 with left 10 and
        // right 20 gives 70.
        long newSize = B2.c_2.a(l0.f_2.d(drawContext.b()) - (right + left), l0.f_2.b(drawContext.b()) - (bottom + top));
        // A negative width or height throws before anything changes. Otherwise the size is stored
        // first, and then the canvas gets the same p(left, top) call that translateLayer makes.
        if ((l0.f_2.d(newSize) >= 0.0f) && (l0.f_2.b(newSize) >= 0.0f)) {
            drawContext.a(newSize);
            canvas.p(left, top);
        } else {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero".toString());
        }
    }

    public void rotateLayer(float degrees, long pivot) {
        m0.q_2 canvas = ((o0.c_2) this.bundle).c();
        // The pivot is a packed long, and its two coordinates bracket the rotation as p(pivot) …
        // p(-pivot). Changing this order changes the point that the rotation is applied around.
        canvas.p(l0.c_2.d(pivot), l0.c_2.e(pivot));
        canvas.c(degrees);
        canvas.p(-l0.c_2.d(pivot), -l0.c_2.e(pivot));
    }

    public void scaleLayer(float scaleX, float scaleY, long pivot) {
        m0.q_2 canvas = ((o0.c_2) this.bundle).c();
        // Uses the same pivot bracketing as rotateLayer, but with a scale applied between the two
        // offset calls.
        canvas.p(l0.c_2.d(pivot), l0.c_2.e(pivot));
        canvas.b(scaleX, scaleY);
        canvas.p(-l0.c_2.d(pivot), -l0.c_2.e(pivot));
    }

    public void transformLayer(float[] matrix) {
        ((o0.c_2) this.bundle).c().l(matrix);
    }

    public void translateLayer(float dx, float dy) {
        ((o0.c_2) this.bundle).c().p(dx, dy);
    }

    public Object queryContentMap() {
        e2_2 contentCache = (e2_2) this.bundle;
        ContentResolver contentResolver = contentCache.a;
        String[] projection = e2_2.i;
        // The null selection reads every row at the cache's URI, and a null cursor falls through
        // to an empty map.
        Cursor cursor = contentResolver.query(contentCache.b, projection, null, null, null);
        if (cursor != null) {
            try {
                int count = cursor.getCount();
                if (count == 0) {
                    return Collections.emptyMap();
                }
                // Results of up to 256 rows go into a u.a_2 sized to the count. Larger results use
                // a HashMap with load factor 1.0, so count entries fit without a resize. Column 0
                // is the key and column 1 the value, and a duplicate key keeps the later row.
                Map map = count <= 256 ? new u.a_2(count) : new HashMap(count, 1.0f);
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(0), cursor.getString(1));
                }
                return map;
            } finally {
                // The cursor is closed on every exit from the try, including the early empty-map
                // return.
                cursor.close();
            }
        }
        return Collections.emptyMap();
    }

    public BundleSettings() {
    }
}
