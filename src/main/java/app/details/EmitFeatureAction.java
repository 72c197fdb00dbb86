/*
 * Click action that navigates to the collection holding a feature. It builds a CollectionCommand
 * from the entry's collection id and hands it to the view model's navigator.
 */
package app.details;

import navigation.NavigationCommand;

import vector.FeatureDetails;

import P7.Unit;

import c8.Function0;

/**
 * Navigates to the collection of the feature.
 */
public final class EmitFeatureAction implements Function0 {

    public final FeatureDetails.Entry feature;

    public final VectorFeatureDetailsViewModel viewModel;

    @Override
    public final Object invoke() {
        String collectionId = feature.collection.id;
        VectorFeatureDetailsViewModel model = viewModel;
        // Throws NullPointerException if viewModel is null, after the collection id is read but
        // before any command exists.
        model.getClass();
        NavigationCommand.CollectionCommand command = new NavigationCommand.CollectionCommand(collectionId);
        model.navigator.navigate(command);
        return Unit.INSTANCE;
    }


    public EmitFeatureAction(VectorFeatureDetailsViewModel viewModel,
            FeatureDetails.Entry feature) {
        this.viewModel = viewModel;
        this.feature = feature;
    }
}
