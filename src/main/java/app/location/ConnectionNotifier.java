/*
 * Forwards each listener it is given, cast to m_2, to a().
 */
package app.location;

import com.google.android.gms.location.m_2;

import v5.h_2;

public final class ConnectionNotifier implements h_2.b_2 {
    @Override
    public final void a(Object listener) {
        ((m_2) listener).a();
    }
}
