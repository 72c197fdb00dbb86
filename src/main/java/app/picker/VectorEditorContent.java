/*
 * Composable body for EditVectorPropertiesFragment. It collects the view model's main state and
 * its add-property form state, shows a confirm-back dialog while the main state asks for one, and
 * always draws ContentScaffold wired to the view model's handlers. It tests the skip case first
 * and reuses earlier output when the flags masked with 11 equal 2 and the composer is skipping.
 */
package app.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.attachments.AlertDialogKt;
import com.fendefen.infield.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VectorEditorContent implements Function2<Composer, Integer, Unit> {
    public final EditVectorPropertiesFragment fragment;

    public VectorEditorContent(EditVectorPropertiesFragment editVectorPropertiesFragment) {
        this.fragment = editVectorPropertiesFragment;
    }

    @Override
    public final Unit invoke(Composer frameSink, Integer obj2) {
        if ((obj2.intValue() & 11) == 2 && frameSink.getSkipping()) {
            frameSink.skipToGroupEnd();
        } else {
            EditVectorPropertiesFragment editVectorPropertiesFragment = this.fragment;
            ManageVectorPropertiesViewModel viewModel = editVectorPropertiesFragment.getViewModel();
            State<ManageVectorPropertiesState> uiState = SnapshotStateKt.collectAsState(viewModel.getState(), null, frameSink, 8, 1);
            // The form state is collected on its own, so ContentScaffold gets the current form
            // value on each recomposition.
            State<AddPropertyFormState> formState = SnapshotStateKt.collectAsState(viewModel.getAddPropertyFormState(), null, frameSink, 8, 1);
            // A replace group around the optional dialog keeps the scaffold's slots stable whether
            // or not the dialog shows.
            frameSink.startReplaceGroup(-798362896);
            if (uiState.getValue().getShowConfirmBackDialog()) {
                // The dialog callbacks are HideErrorFunction and NavigateBackFunction, each bound
                // to this same view model.
                AlertDialogKt.AlertDialog(StringResources_androidKt.stringResource(R.string.confirm_back_message, frameSink, 0),
                        StringResources_androidKt.stringResource(R.string.confirm_back_stay, frameSink, 0), StringResources_androidKt.stringResource(R.string.confirm_back_leave, frameSink, 0),
                        new HideErrorFunction(viewModel), new NavigateBackFunction(viewModel), frameSink, 0);
            }
            frameSink.endReplaceGroup();
            // Back, save, add, delete and the two field changes are the view model's handlers.
            PickerScreensKt.ContentScaffold(uiState.getValue().getProperties(), uiState.getValue().getStatus(), new SaveOrConfirmFunction(viewModel), new StartSaveFunction(viewModel), new AddPropertyFunction(viewModel), new RemovePropertyFunction(viewModel), formState.getValue(), new PropertyTextChangedFunction(viewModel), new PropertyTypeChangedFunction(viewModel), frameSink, 8);
        }
        return Unit.INSTANCE;
    }
}
