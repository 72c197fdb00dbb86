package app.picker;

import app.input.UiSupport;

import composition.FrameSink;
import composition.StateValue;

import lang.Unit;

import flows.FlowStates;

import functions.HeaderEncoder;

public final class BackHandlerContent implements HeaderEncoder {
    public final ManageVectorPropertiesFragment fragment;

    public BackHandlerContent(ManageVectorPropertiesFragment manageVectorPropertiesFragment) {
        this.fragment = manageVectorPropertiesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FrameSink frameSink = (FrameSink) obj;
        // Renders unless the masked flags equal 2 and the sink is skipping. State is collected
        // from the fragment's view model on each pass.
        if ((((Number) obj2).intValue() & 11) != 2 || !frameSink.isSkipping()) {
            ManageVectorPropertiesFragment manageVectorPropertiesFragment = this.fragment;
            StateValue state = FlowStates.collect(manageVectorPropertiesFragment.getViewModel().state, frameSink);
            // The group around the confirm dialog is opened and closed unconditionally, so whether
            // the dialog is present does not change the enclosing structure.
            frameSink.startGroup(-1684548917);
            if (((EditVectorPropertiesState) state.getValue()).showConfirmBackDialog) {
                UiSupport.confirmBackDialog(new ClearSavingFlagReference(0, manageVectorPropertiesFragment.getViewModel(), EditVectorPropertiesViewModel.class, "onCancelBack", "onCancelBack()V", 0), new SendEventReference(0, manageVectorPropertiesFragment.getViewModel(), EditVectorPropertiesViewModel.class, "onConfirmBack", "onConfirmBack()V", 0), frameSink, 0);
            }
            frameSink.endGroup();
            // Back and save are passed as references naming onBackClicked and onSaveClicked.
            SettingsComposablesKt.SettingsScreen(((EditVectorPropertiesState) state.getValue()).properties, ((EditVectorPropertiesState) state.getValue()).status, new ViewModelActionReference(0, manageVectorPropertiesFragment.getViewModel(), EditVectorPropertiesViewModel.class, "onBackClicked", "onBackClicked()V", 0), new StartLoadingReference(0, manageVectorPropertiesFragment.getViewModel(), EditVectorPropertiesViewModel.class, "onSaveClicked", "onSaveClicked()V", 0), frameSink, 8);
        } else {
            frameSink.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
