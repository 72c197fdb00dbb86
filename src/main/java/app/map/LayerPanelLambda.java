/*
 * Composable body that renders the layer panel from the view model's current panel state. It
 * passes handlers built from the view model and a back action bound to the fragment.
 */
package app.map;

import app.map.layers2.LayerPanelKt;
import app.map.layers2.LayerState;

public final class LayerPanelLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public LayerPanelLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            MissionMapFragment fragment = this.fragment;
            // The panel state is read through K4.a_2.h with LayerState.Loading as the initial
            // value, so the panel gets Loading until the state supplies something else.
            LayerState layerState = (LayerState) K4.a_2.h(fragment.getViewModel().layerPanel.panelState, LayerState.Loading.INSTANCE, composer).getValue();
            LayerVisibilityHandler layerListener = new LayerVisibilityHandler(fragment.getViewModel());
            ItemEventHandler itemEventListener = new ItemEventHandler(fragment.getViewModel());
            // Back is bound by name to the fragment's onCloseBottomSheetClicked. The visibility
            // and item handlers each hold the view model, not the fragment.
            ReloadAction onBackPressed = new ReloadAction(0, fragment, MissionMapFragment.class, "onCloseBottomSheetClicked", "onCloseBottomSheetClicked()V", 0);
            LayerPanelKt.LayerPanel(layerState, layerListener, itemEventListener, onBackPressed, null, composer, 0, 16);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
