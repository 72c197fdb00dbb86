/*
 * Composable body that wraps a LayerPanelLambda for the same fragment in ComposeWrapper, under a
 * fixed key.
 */
package app.map;

import app.ui.compose.ComposeWrapper;

public final class LayerPanelContentLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public LayerPanelContentLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        // The body runs unless changedFlags & 11 equals 2 and composer.s() is true. For example,
        // flags of 3 give 3, so the body runs; otherwise composer.u() is called.
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            ComposeWrapper.wrap(b0.b_2.b(composer, -683071256, new LayerPanelLambda(this.fragment)), composer, 6);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
