package annotation.edit

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/** Fills the form of a new annotation: nothing is loaded, only whether the geometry is a point (icon shown). */
class GeometryDataSource : LoadAnnotationUseCase {
    lateinit var geometry: Geometry

    override suspend fun loadAnnotationInto(viewModel: AnnotationEditViewModel) {
        viewModel.resultLiveData.value = SaveResult(geometry is Point)
    }
}
