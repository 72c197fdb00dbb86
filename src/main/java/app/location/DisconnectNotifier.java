/*
 * Forwards each listener it is given, cast to i_2, to a().
 */
package app.location;

import com.google.android.gms.location.i_2;

import v5.h_2;

public final class DisconnectNotifier implements h_2.b_2 {
    @Override
    public final void a(Object listener) {
        ((i_2) listener).a();
    }
}
