/*
 * Same steps as EmitFeatureAction: reads the entry's collection id, wraps it in a
 * CollectionCommand, passes it to the view model's navigator and returns Unit.
 */
package app.details;

import navigation.NavigationCommand;

import vector.FeatureDetails;

import P7.Unit;

import c8.Function0;

/**
 * Navigates to the collection of the feature.
 */
public final class EmitFeatureStateAction implements Function0 {

    public final FeatureDetails.Entry feature;

    public final VectorFeatureDetailsViewModel viewModel;

    @Override
    public final Object invoke() {
        String collectionId = feature.collection.id;
        VectorFeatureDetailsViewModel model =
                viewModel;
        // A null view model throws NullPointerException here. Because feature is read first, a
        // null feature or collection fails one step earlier, at the id lookup.
        model.getClass();
        NavigationCommand.CollectionCommand
                command = new NavigationCommand.CollectionCommand(collectionId);
        model.navigator.navigate(command);
        return Unit.INSTANCE;
    }


    public EmitFeatureStateAction(VectorFeatureDetailsViewModel viewModel,
            FeatureDetails.Entry feature) {
        this.viewModel = viewModel;
        this.feature = feature;
    }
}
