/*
 * Composable body that reads the view model's title state and passes it, together with the
 * fragment, to MissionSelectorContent wrapped in ComposeWrapper.
 */
package app.map;

import T.i0_2;

import app.ui.compose.ComposeWrapper;

public final class MapStateLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public MapStateLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            MissionMapFragment fragment = this.fragment;
            androidx.lifecycle.E_2<MapViewModel.TitleState> titleState = fragment.getViewModel().titleState;
            // The state read sits between e(-2027206144) and E(), and its initial value comes from
            // titleState.d().
            composer.e(-2027206144);
            i0_2 titleStateValue = K4.a_2.h(titleState, titleState.d(), composer);
            composer.E();
            // The wrapper object, not the unwrapped title, is handed on, so MissionSelectorContent
            // reads the value itself.
            ComposeWrapper.wrap(b0.b_2.b(composer, 330519955, new MissionSelectorContent(fragment, titleStateValue)), composer, 6);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
