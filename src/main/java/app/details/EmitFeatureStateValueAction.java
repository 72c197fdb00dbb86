/*
 * Navigates to a single feature rather than its collection. A FeatureCommand pairing the entry's
 * collection id with its featureId goes through the view model's navigator.
 */
package app.details;

import navigation.NavigationCommand;

import vector.FeatureDetails;

import P7.Unit;

import c8.Function0;

/**
 * Navigates to the feature itself.
 */
public final class EmitFeatureStateValueAction implements Function0 {

    public final FeatureDetails.Entry feature;

    public final VectorFeatureDetailsViewModel viewModel;

    @Override
    public final Object invoke() {
        String collectionId = feature.collection.id;
        VectorFeatureDetailsViewModel model =
                viewModel;
        model.getClass();
        // Both ids come from the same entry, so the feature is always addressed inside its own
        // collection. A null collection on the entry throws before navigation.
        NavigationCommand.FeatureCommand
                command = new NavigationCommand.FeatureCommand(collectionId, feature.featureId);
        model.navigator.navigate(command);
        return Unit.INSTANCE;
    }


    public EmitFeatureStateValueAction(VectorFeatureDetailsViewModel viewModel, 
            FeatureDetails.Entry feature) {
        this.viewModel = viewModel;
        this.feature = feature;
    }
}
