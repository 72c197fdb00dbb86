/*
 * Composable body that renders layer sync content from the view model's sync state.
 */
package app.map;

import app.layersync.LayerSyncContent;
import app.layersync.LayerSyncState;

public final class MapLegendLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public MapLegendLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            MissionMapFragment fragment = this.fragment;
            // The sync state is read through Y1.b_2.a and cast to LayerSyncState. The close action
            // is bound by name to the fragment's onCloseBottomSheetClicked, the same target used
            // by the other bottom sheets.
            LayerSyncContent.render((LayerSyncState) Y1.b_2.a(fragment.getViewModel().layerSync.syncState, composer).getValue(), new CloseDismissAction(0, fragment, MissionMapFragment.class, "onCloseBottomSheetClicked", "onCloseBottomSheetClicked()V", 0), composer, 0);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
