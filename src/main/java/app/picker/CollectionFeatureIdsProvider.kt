/*
 * Builds the Koin parameters for the fragment's view model from the fragment's arguments: a
 * collection id, then a feature id.
 */
package app.picker

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CollectionFeatureIdsProvider(
    private val fragment: ManageVectorPropertiesFragment
) : ParametersDefinition {
    /**
     * Both ids must be present as strings in the arguments, or this throws before any view model
     * is built.
     */
    override operator fun invoke(): ParametersHolder {
        val collectionId =
            fragment.requireArguments().getString("collection_id")
                ?: throw IllegalArgumentException("Argument collectionId is required.")
        val featureId =
            fragment.requireArguments().getString("feature_id")
                ?: throw IllegalArgumentException("Argument featureId is required.")
        // Parameters are positional, so swapping these two would pass each id to the wrong
        // constructor argument.
        return parametersOf(collectionId, featureId)
    }
}
