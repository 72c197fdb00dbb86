/*
 * Composable body that wraps a MapDetailsLambda for the same fragment in ComposeWrapper under a
 * fixed key. When the skip test passes, it calls composer.u() instead.
 */
package app.map;

import app.ui.compose.ComposeWrapper;

public final class MapDetailsContentLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public MapDetailsContentLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            ComposeWrapper.wrap(b0.b_2.b(composer, 964502015, new MapDetailsLambda(this.fragment)), composer, 6);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
