/*
 * Composable body that wraps a MapBottomSheetLambda for the same fragment in ComposeWrapper under
 * a fixed key. It uses the same skip test as the other content lambdas.
 */
package app.map;

import app.ui.compose.ComposeWrapper;

public final class MapContentLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public MapContentLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            ComposeWrapper.wrap(b0.b_2.b(composer, 2097378219, new MapBottomSheetLambda(this.fragment)), composer, 6);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
