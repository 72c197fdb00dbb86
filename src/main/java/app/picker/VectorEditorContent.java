package app.picker;

import app.input.UiSupport;

import composition.FrameSink;
import composition.StateValue;

import lang.Unit;

import flows.FlowStates;

import functions.HeaderEncoder;

public final class VectorEditorContent implements HeaderEncoder {
    public final EditVectorPropertiesFragment fragment;

    public VectorEditorContent(EditVectorPropertiesFragment editVectorPropertiesFragment) {
        this.fragment = editVectorPropertiesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FrameSink frameSink = (FrameSink) obj;
        // Skips when the masked flags equal 2 and the sink is skipping. Otherwise both view-model
        // flows are collected on every pass.
        if ((((Number) obj2).intValue() & 11) == 2 && frameSink.isSkipping()) {
            frameSink.skipToGroupEnd();
        } else {
            EditVectorPropertiesFragment editVectorPropertiesFragment = this.fragment;
            StateValue uiState = FlowStates.collect(editVectorPropertiesFragment.getViewModel().uiState, frameSink);
            StateValue formState = FlowStates.collect(editVectorPropertiesFragment.getViewModel().formState, frameSink);
            // The start and end calls sit outside the if and must stay paired, so the group around
            // the optional dialog is closed whether or not the dialog shows.
            frameSink.startGroup(-798362896);
            if (((ManageVectorPropertiesState) uiState.getValue()).showConfirmBackDialog) {
                UiSupport.confirmBackDialog(new HideErrorFunction(0, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onCancelBack", "onCancelBack()V", 0), new NavigateBackFunction(0, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onConfirmBack", "onConfirmBack()V", 0), frameSink, 0);
            }
            frameSink.endGroup();
            // Each reference's first constructor argument matches its method's parameter count. It
            // is 0 for the no-argument handlers and 1 for onDeleteClicked, onPropertyTextChanged
            // and onPropertyTypeChanged.
            VectorPropertiesFormContentKt.VectorPropertiesFormContent(((ManageVectorPropertiesState) uiState.getValue()).properties, ((ManageVectorPropertiesState) uiState.getValue()).status, new SaveOrConfirmFunction(0, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onBackClicked", "onBackClicked()V", 0), new StartSaveFunction(0, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onSaveClicked", "onSaveClicked()V", 0), new AddPropertyFunction(0, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onAddClicked", "onAddClicked()V", 0), new RemovePropertyFunction(1, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onDeleteClicked", "onDeleteClicked(Ljava/lang/String;)V", 0), (AddPropertyFormState) formState.getValue(), new PropertyTextChangedFunction(1, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onPropertyTextChanged", "onPropertyTextChanged(Ljava/lang/String;)V", 0), new PropertyTypeChangedFunction(1, editVectorPropertiesFragment.getViewModel(), ManageVectorPropertiesViewModel.class, "onPropertyTypeChanged", "onPropertyTypeChanged(Lcom/fendefen/infield/vector/domain/PropertyType;)V", 0), frameSink, 8);
        }
        return Unit.INSTANCE;
    }
}
