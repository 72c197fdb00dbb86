// SCAFFOLD (never lands on main): skeleton of map-layers' AnnotationViewModel with the members MapViewModel calls
package annotation.map

import app.map.layers.VisibilityState
import com.fendefen.sdk.annotations.model.Annotation
import com.mapbox.geojson.Geometry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AnnotationFeatureFactory

internal class AnnotationViewModel(scope: CoroutineScope, selection: Any?, repository: Any?, factory: AnnotationFeatureFactory) {
    var annotations: List<Annotation> = emptyList()
    val annotationsState = MutableStateFlow<List<Any>>(emptyList())
    val mapAnnotations = androidx.lifecycle.MutableLiveData<List<MapAnnotation>>()
    suspend fun updateGeometry(annotationId: String, geometry: Geometry): Unit = TODO()
    fun removeAnnotation(visibleLayers: VisibilityState, annotationId: String?): Unit = TODO()
    suspend fun showAnnotations(annotations: List<Annotation>, visibleLayers: VisibilityState): Unit = TODO()
}
