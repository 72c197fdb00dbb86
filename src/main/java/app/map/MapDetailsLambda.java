/*
 * Composable body that renders the panel scaffold from the catalog loader's UI state.
 */
package app.map;

import app.screens.PanelScreen;
import app.screens.UiState;

public final class MapDetailsLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public MapDetailsLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            MissionMapFragment fragment = this.fragment;
            // The dismiss action is bound by name to the fragment's onCloseBottomSheetClicked, so
            // closing this panel takes the same path as the other sheets. The state value is cast
            // to UiState with no null check before rendering.
            PanelScreen.renderScaffold((UiState) Y1.b_2.a(fragment.getViewModel().catalogLoader.uiState, composer).getValue(), new RefreshDismissAction(0, fragment, MissionMapFragment.class, "onCloseBottomSheetClicked", "onCloseBottomSheetClicked()V", 0), composer, 0);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
