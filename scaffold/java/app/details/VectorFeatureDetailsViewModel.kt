// SCAFFOLD (never lands on main): skeleton of picker's VectorFeatureDetailsViewModel with the members app/map calls
package app.details

import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope

class VectorFeatureDetailsViewModel(scope: CoroutineScope, geometryStore: Any?, selection: Any?, val layerKey: String,
                                    featureRepository: Any?, urlProvider: Any?, preferencesStore: Any?) {
    var selectedFeatureId: String? = null
    val workManager: WorkManager get() = TODO()
}
