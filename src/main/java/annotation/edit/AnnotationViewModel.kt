package annotation.edit

import analytics.Analytics
import androidx.lifecycle.O_2
import annotation.CreateAnnotationUseCase
import annotations.data.EditAnnotationUseCase
import client.DatasetClient
import common.ViewModelStores
import dataset.upload.DatasetsClientHolder
import dataset.upload.UploadDatasetUseCase
import datasource.AssetsClient
import navigation.EventDispatcher
import app.network.ImageUrlBuilder
import app.map.MapLayerAdder
import app.annotations2.AnnotationRepository
import tags.TagRepository

/**
 * Chooses create or edit behaviour once, from the Params subtype. The saver and the data source
 * always come from the same branch.
 */
internal class AnnotationViewModel(
    handle: O_2,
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
    analytics: Analytics,
) : androidx.lifecycle.W_2() {

    val controller: CreateEditAnnotationController

    val repository = analytics

    init {
        val newStateLive = AnnotationEditViewModel(handle)
        // GeometryParams builds a creation saver for that geometry. AnnotationParams builds an
        // edition saver for that annotationId.
        val newSaver: SaveAnnotationUseCase = when (params) {
            is CreateEditAnnotationFragment.Params.GeometryParams -> {
                val geometry = params.geometry.value
                // Each saver gets its own UploadDatasetUseCase, built on the shared
                // datasetsClient.
                val newUploads = UploadDatasetUseCase(datasetsClient)
                val newCreator =
                    CreateAnnotationUseCase(mapLayerAdder, annotationRepository, tagRepository, newUploads,analytics)
                AnnotationCreationSaver(
                    projectId,
                    missionId,
                    geometry,
                    newCreator,
                    params.sourceId,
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
        // This branches on params a second time. Keep it in step with newSaver so a creation saver
        // is never paired with an edit data source.
        val newData: AnnotationDataSource = when (params) {
            is CreateEditAnnotationFragment.Params.GeometryParams -> {
                val newData1 = AssetsClient()
                // The saver and the data source get the same geometry value.
                newData1.geometry = params.geometry.value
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
            ViewModelStores.viewModelScope(this),
            navigationDispatcher,
            newData
        )
    }
}
