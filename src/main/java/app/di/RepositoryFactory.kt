package app.di

import app.network.SdkServices
import infield.vector.data.FeatureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the features repository, over the SDK's features client.
 */
class RepositoryFactory : (Scope, ParametersHolder) -> FeatureRepository {
    override fun invoke(scope: Scope, params: ParametersHolder) = FeatureRepository(scope.get<SdkServices>().features)
}
