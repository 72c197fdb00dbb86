/*
 * Composable body for ManageVectorPropertiesFragment. It collects the view model's state, shows a
 * confirm-back dialog while that state asks for one, and always draws the settings screen with its
 * back and save handlers. When the change flags masked with 11 equal 2 and the composer is
 * skipping, it reuses its earlier output instead.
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
import navigation.NavigationCommand;

public final class BackHandlerContent implements Function2<Composer, Integer, Unit> {
    public final ManageVectorPropertiesFragment fragment;

    public BackHandlerContent(ManageVectorPropertiesFragment manageVectorPropertiesFragment) {
        this.fragment = manageVectorPropertiesFragment;
    }

    @Override
    public final Unit invoke(Composer frameSink, Integer obj2) {
        if ((obj2.intValue() & 11) != 2 || !frameSink.getSkipping()) {
            ManageVectorPropertiesFragment manageVectorPropertiesFragment = this.fragment;
            EditVectorPropertiesViewModel viewModel = manageVectorPropertiesFragment.getViewModel();
            // Collecting the flow as State makes this body recompose on each new value, so the
            // dialog and the screen follow it.
            State<EditVectorPropertiesState> state = SnapshotStateKt.collectAsState(viewModel.getState(), null, frameSink, 8, 1);
            // The optional dialog sits in its own replace group, so showing or hiding it doesn't
            // shift the slots of the settings screen that follows.
            frameSink.startReplaceGroup(-1684548917);
            if (state.getValue().getShowConfirmBackDialog()) {
                // The first callback clears isSaving; the second sends a ReturnCommand through the
                // event dispatcher.
                AlertDialogKt.AlertDialog(StringResources_androidKt.stringResource(R.string.confirm_back_message, frameSink, 0),
                        StringResources_androidKt.stringResource(R.string.confirm_back_stay, frameSink, 0), StringResources_androidKt.stringResource(R.string.confirm_back_leave, frameSink, 0),
                        () -> { viewModel.isSaving().setValue(false); return Unit.INSTANCE; },
                        () -> { viewModel.getEventDispatcher().navigate(NavigationCommand.ReturnCommand.Companion); return Unit.INSTANCE; }, frameSink, 0);
            }
            frameSink.endReplaceGroup();
            // Back and save are onBackClicked (updateCanSave) and onSaveClicked.
            SettingsComposables.INSTANCE.SettingsScreen(state.getValue().getProperties(), state.getValue().getStatus(),
                    () -> { viewModel.updateCanSave(); return Unit.INSTANCE; },
                    () -> { viewModel.onSaveClicked(); return Unit.INSTANCE; }, frameSink, 8);
        } else {
            frameSink.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
