// SCAFFOLD (never lands on main): skeletons of map-layers' classes MapViewModel calls
package app.map.layers

import androidx.lifecycle.SavedStateHandle
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.maps.model.LayoutTile
import gcp.GcpDataset
import infield.vector.data.VectorTiles

class LayerService {
    // Not TODO(): MapViewModel catches Exception (not Error) around this call.
    suspend fun getMissionData(projectId: String, missionId: String): MissionData = throw UnsupportedOperationException("scaffold")
}

/** As LayerMapController's second constructor (image urls, features, preferences, navigation). */
class FeatureDetailsDependencies(val urlProvider: app.network.UrlProvider, val featureRepository: infield.vector.data.FeatureRepository,
                                 val preferencesStore: androidx.work.WorkManager, val geometryStore: navigation.EventDispatcher)
