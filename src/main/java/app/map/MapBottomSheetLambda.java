/*
 * Composable body for the annotation details sheet. It reads the view model's annotation details
 * state and, when a state is present, renders the search panel. That panel receives close, edit,
 * geometry and layer callbacks that route back to the fragment or the view model.
 */
package app.map;

import annotation2.AnnotationDetailsViewState;
import annotation2.TagSearchScreen;

public final class MapBottomSheetLambda implements c8.p_2 {
    public final MissionMapFragment fragment;

    public MapBottomSheetLambda(MissionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object composerObject, Object changedFlags) {
        T.j composer = (T.j) composerObject;
        if ((((Number) changedFlags).intValue() & 11) != 2 || !composer.s()) {
            MissionMapFragment fragment = this.fragment;
            AnnotationDetailsViewState annotationDetailsViewState = (AnnotationDetailsViewState) Y1.b_2.a(fragment.getViewModel().annotationDetails.viewState, composer).getValue();
            // A null view state draws nothing, so the sheet stays empty until the view model
            // supplies a state.
            if (annotationDetailsViewState != null) {
                // Close is bound to the fragment's onCloseBottomSheetClicked. Edit targets the
                // view model method that takes a String. The geometry and layer handlers each hold
                // the fragment.
                ClearSelectionReference onClose = new ClearSelectionReference(0, fragment, MissionMapFragment.class, "onCloseBottomSheetClicked", "onCloseBottomSheetClicked()V", 0);
                EditAnnotationReference onEdit = new EditAnnotationReference(1, fragment.getViewModel(), MapViewModel.class, "onEditAnnotationDetailsClicked", "onEditAnnotationDetailsClicked(Ljava/lang/String;)V", 0);
                EditGeometryHandler editGeometryHandler = new EditGeometryHandler(fragment);
                AnnotationLayerFunction layerListener = new AnnotationLayerFunction(fragment);
                TagSearchScreen.SearchPanel(annotationDetailsViewState, onClose, onEdit, editGeometryHandler, layerListener, composer, 0);
            }
        } else {
            composer.u();
        }
        return P7.q_2.a;
    }
}
