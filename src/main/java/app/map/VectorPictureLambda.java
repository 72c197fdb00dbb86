/*
 * Composable body that renders the vector feature details screen from the view model's details
 * state.
 */
package app.map;

import app.details.DetailsState;
import app.details.PageComposables;

public final class VectorPictureLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public VectorPictureLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            MissionMapFragment fragment = this.fragment;
            // BottomSheetCallbacks holds the fragment. The picture action is bound by name to
            // onTakeVectorFeaturePictureClicked, so that button calls the fragment rather than the
            // view model.
            PageComposables.Screen((DetailsState) Y1.b_2.a(fragment.getViewModel().vectorFeature.detailsState, composer).getValue(), new BottomSheetCallbacks(fragment), new ShareFileAction(0, fragment, MissionMapFragment.class, "onTakeVectorFeaturePictureClicked", "onTakeVectorFeaturePictureClicked()V", 0), composer, 0);
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
