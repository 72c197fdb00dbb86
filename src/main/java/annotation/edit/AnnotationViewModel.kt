/*
 * Builds the create-or-edit annotation controller from the navigation params. Geometry params
 * select creation: an AnnotationCreationSaver over a CreateAnnotationUseCase, plus a
 * GeometryDataSource holding that geometry. Annotation params select editing: an
 * AnnotationEditionSaver over an EditAnnotationUseCase, plus an EditAnnotationDataSource built
 * from the annotation id and repositories. Both paths share one AnnotationEditViewModel backed by
 * the SavedStateHandle. The controller runs in viewModelScope, so its coroutines are cancelled
 * when this ViewModel is cleared.
 */
package annotation.edit

import app.analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import annotation.CreateAnnotationUseCase
import annotation.EditAnnotationUseCase
import datasets.DatasetClient
import dataset.upload.DatasetsClientHolder
import dataset.upload.UploadDatasetUseCase
import navigation.EventDispatcher
import app.network.ImageUrlBuilder
import app.map.MapLayerAdder
import app.annotations2.AnnotationRepository
import tags.TagRepository

class AnnotationViewModel(
    handle: SavedStateHandle,
    navigationDispatcher: EventDispatcher,
    projectId: String,
    missionId: String,
    params: CreateEditAnnotationFragment.Params,
    mapLayerAdder: MapLayerAdder,
    annotationRepository: AnnotationRepository,
    datasetsClientHolder: DatasetsClientHolder,
    tagRepository: TagRepository,
    serverUrlBuilder: ImageUrlBuilder,
    datasetsClient: DatasetClient,
    analytics: AnalyticsTracker,
) : androidx.lifecycle.ViewModel() {

    /**
     * Assigned once in init; both when expressions have no else branch, so every params variant
     * must produce a saver and a data source.
     */
    val controller: CreateEditAnnotationController

    /**
     * Exposes the analytics tracker given to the constructor.
     */
    val repository = analytics

    init {
        val newStateLive = AnnotationEditViewModel(handle)
        val newSaver: SaveAnnotationUseCase = when (params) {
            is CreateEditAnnotationFragment.Params.GeometryParams -> {
                val geometry = params.geometry
                // Each branch creates its own UploadDatasetUseCase over the same datasetsClient.
                val newUploads = UploadDatasetUseCase(datasetsClient)
                val newCreator =
                    CreateAnnotationUseCase(mapLayerAdder, annotationRepository, tagRepository, newUploads,analytics)
                // params.uri fills the sourceId slot, which the saver later sends as
                // projectIdToPin.
                AnnotationCreationSaver(
                    projectId,
                    missionId,
                    geometry,
                    newCreator,
                    params.uri,
                )
            }
            is CreateEditAnnotationFragment.Params.AnnotationParams -> {
                val newDatasets = UploadDatasetUseCase(datasetsClient)
                val newEditor = EditAnnotationUseCase(
                    annotationRepository, datasetsClientHolder, tagRepository,
                    newDatasets
                )
                AnnotationEditionSaver(
                    projectId,
                    missionId,
                    params.annotationId,
                    newEditor
                )
            }
        }
        // Params is matched a second time here, and the branch must match the one above so a
        // creation saver is never paired with an edit data source.
        val newData: LoadAnnotationUseCase = when (params) {
            is CreateEditAnnotationFragment.Params.GeometryParams -> {
                val newData1 = GeometryDataSource()
                // The geometry is set before the data source reaches the controller.
                newData1.geometry = params.geometry
                newData1
            }
            is CreateEditAnnotationFragment.Params.AnnotationParams -> {
                EditAnnotationDataSource(
                    projectId,
                    params.annotationId,
                    annotationRepository,
                    tagRepository,
                    serverUrlBuilder
                )
            }
        }
        controller = CreateEditAnnotationController(
            newStateLive,
            newSaver,
            viewModelScope,
            navigationDispatcher,
            newData
        )
    }
}
