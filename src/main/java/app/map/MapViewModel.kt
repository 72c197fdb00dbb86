/*
 * Drives a project's map screen. On creation it describes the project, fetches its mission and
 * loads that mission's layout, then passes the result to the layer panel, raster tiles,
 * annotations, vector collections and GCP datasets. The sub-view-models built here all receive the
 * same FeatureSelection, and most receive the same VisibilityState. Each mission load runs in
 * missionJob, and a mission switch or a map event cancels the running load before starting its
 * own. Map edits come back through the EditListener callbacks, and the current edit state in
 * mapState decides how each one is handled.
 */
package app.map

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendefen.sdk.missions.model.Mission
import com.fendefen.sdk.projects.model.DescribeProjectRequest
import com.fendefen.sdk.projects.model.Project
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Geometry
import com.mapbox.maps.CameraOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import annotation.map.AnnotationFeatureFactory
import annotation.map.AnnotationViewModel
import annotation.icon.AnnotationIconsProvider
import annotation2.AnnotationDetailsViewModel
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.annotations2.AnnotationRepository
import app.args.ArgsRepository
import app.datasets.DatasetClient
import app.details.VectorFeatureDetailsViewModel
import app.events.MapEventSource
import app.gcp.data.GcpRepository
import app.colors.GcpViewModel
import app.map.layers.LayerMapController
import app.map.layers.LayerService
import app.map.layers.MissionData
import app.map.layers.VisibilityState
import app.map.layers2.LayerItem
import app.map.layers2.LayerItemsMapper
import app.map.layers2.LayerRepository
import app.map.layers2.LayerState
import app.map.layers2.LayerViewModel
import app.map.selection.FeatureSelection
import selection.SelectionTarget
import app.panel.Panel
import app.map2.MapEditController
import app.map2.MapEditController.EditState
import app.maps.raster.MapRasterCreationStrategy
import app.maps.raster.RasterTileUrlFactory
import app.maps.raster.RasterViewModel
import app.mission.selection.MissionSelectionDialog
import app.missions.MissionRepository
import app.mission.formatTitle
import app.network.UrlProvider
import app.projects.LayoutRepository
import app.screens.FlightImageDetailsViewModel
import app.ui.ImageSource
import tags.TagRepository
import user.UserRepository
import app.ui.attachments.ImageAttachmentItem
import flight.data.ImageAnnotationRepository
import flight.data.FlightRepository
import flight.map.FlightViewModel
import infield.vector.data.FeatureRepository
import navigation.GeometryStore
import navigation.NavigationCommand
import vector.map.MapVectorCreationStrategy
import vector.map.MapVectorsViewModel

/**
 * Acts as both the mission picker's callback and the map edit controller's listener, so a picked
 * mission and each geometry drawn on the map arrive here.
 */
class MapViewModel(
    savedStateHandle: SavedStateHandle,
    private val geometryStore: GeometryStore,
    val projectArgs: ArgsRepository,
    private val projectService: LayoutRepository,
    private val missionService: MissionRepository,
    private val mapEventSource: MapEventSource,
    tagRepository: TagRepository,
    userRepository: UserRepository,
    gcpRepository: GcpRepository,
    flightRepository: FlightRepository,
    flightImagesRepository: ImageAnnotationRepository,
    private val layerService: LayerService,
    datasetClient: DatasetClient,
    internal val annotationRepository: AnnotationRepository,
    iconsProvider: AnnotationIconsProvider,
    urlProvider: UrlProvider,
    vectorCreationStrategy: MapVectorCreationStrategy,
    private val featureRepository: FeatureRepository,
    featureDetailsDependencies: LayerMapController,
    val layoutPreferences: LayoutPreferences,
    private val analytics: AnalyticsTracker,
) : ViewModel(), MissionSelectionDialog.Callback, MapEditController.EditListener {

    // Callback for mission loading
    var onMissionLoaded: ((Mission) -> Unit)? = null

    /** The load of the mission shown (or its reload), which the next one cancels. */
    private var missionJob: Job? = null

    /**
     * Set only inside retrieveMissionData's job. While it is unset, submitGeometry does nothing,
     * onMissionSelected ignores picks and the map event listener skips the layout reload.
     */
    lateinit var missionId: String
    /** The id of the mission shown, or null before one is retrieved. */
    val mission get() = if (::missionId.isInitialized) missionId else null
    /**
     * Set by the first init's describeProject call. submitGeometry needs it for the project's
     * mapId and does nothing until it is set.
     */
    private lateinit var currentProject: Project

    var cameraOptions: CameraOptions? = null

    val projectId = projectArgs.projectId
    /**
     * One selection shared by the annotation, vector, GCP, flight and details view models below;
     * onMissionSelected clears it when the mission changes.
     */
    val selection = FeatureSelection()
    /** The click listeners, DeleteAnnotationCoroutine and CloseDismissAction read the selection under these names. */
    val selectionStore get() = selection
    val _selectionStore get() = selection
    /**
     * Starts as the project name with an empty subtitle; retrieveMissionData puts the formatted
     * mission title in the subtitle.
     */
    val titleState = MutableLiveData<TitleAndSubtitle>(TitleAndSubtitle(projectArgs.projectName, ""))

    /**
     * Backed by the SavedStateHandle, and handed to the raster, vector, GCP and flight view models
     * and to the layer panel mapper.
     */
    val visibleLayers = VisibilityState(savedStateHandle)
    internal val annotationManager = AnnotationViewModel(viewModelScope, selection, iconsProvider, AnnotationFeatureFactory())
    val mediaLoader = AnnotationDetailsViewModel(viewModelScope, projectId, tagRepository, userRepository, urlProvider, geometryStore)
    val rasterTiles = RasterViewModel(visibleLayers, MapRasterCreationStrategy(RasterTileUrlFactory(urlProvider), datasetClient))
    val vectorTilesHolder = MapVectorsViewModel(visibleLayers, selection, vectorCreationStrategy)
    val vectorTiles get() = vectorTilesHolder
    val gcpViewModel = GcpViewModel(visibleLayers, selection, viewModelScope)
    val vectorFeatureDetails = VectorFeatureDetailsViewModel(
        viewModelScope,
        featureDetailsDependencies.layers as GeometryStore,
        selection,
        projectId,
        featureDetailsDependencies.layerIndexManager as FeatureRepository,
        featureDetailsDependencies.style as UrlProvider,
        featureDetailsDependencies.layerFactory as androidx.work.WorkManager
    )
    val flightViewModel = FlightViewModel(visibleLayers, selection.flights, flightRepository)
    val flightImageDetails = FlightImageDetailsViewModel(viewModelScope, geometryStore, selection, flightRepository, flightImagesRepository, urlProvider)
    /**
     * Its state moves to Loading, then to Content or Empty, on each loadLayout; Empty is also set
     * when the project has no mission.
     */
    val layoutProvider = LayerViewModel(LayerRepository(savedStateHandle), LayerItemsMapper(layoutPreferences, flightViewModel))
    /**
     * The edit state that onGeometryCreated, onAnnotationDeselected and onSelectionReset read to
     * decide what a map callback means.
     */
    val mapState = MapEditController.StateHolder()
    /** The map's bottom sheet, as a BottomSheetBehavior state. */
    val bottomSheetState = MutableLiveData(BottomSheetBehavior.STATE_HIDDEN)

    /** The layer panel's handlers read the layers and their sources under these names. */
    val layoutState get() = layoutProvider
    internal val annotationLayerRepository get() = annotationManager
    val rasterTileSource get() = rasterTiles
    val vectorTileSourceList get() = vectorTilesHolder
    val gcpDataSetGroupReactiveStyleState get() = gcpViewModel
    val missionDescriptionDataSource get() = flightViewModel

    /**
     * Recurses into each LayerGroup and keeps any other item, so groups never appear in the
     * result: [x, group[y, group[z]], w] gives [x, y, z, w], in that order.
     */
    companion object {
        /** The leaf layers of [items] at any depth, as [flattenLayers] gives them. */
        fun flattenLayoutItems(items: List<LayerItem>): List<LayerItem> =
            items.flatMap { if (it is LayerItem.LayerGroup) flattenLayoutItems(it.children) else listOf(it) }
    }

    init {
        // The bottom sheet shows while a panel it has content for is chosen, and hides with it (a GCP's panel has
        // none here: see the README).
        val shownPanels = setOf(Panel.ANNOTATION_DETAILS, Panel.VECTOR_FEATURE_DETAILS, Panel.FLIGHT_IMAGE, SelectionTarget.LAYER_PANEL)
        viewModelScope.launch {
            selection.panel.collect {
                bottomSheetState.value = if (it in shownPanels) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    init {
        // Makes the layer visible, reloads the layout and reselects the annotation shown in the details
        mapEventSource.listener = { layerId ->
            missionJob?.cancel()
            missionJob = viewModelScope.launch {
                visibleLayers.setLayerVisible(layerId, true)
                // Before a mission is retrieved there is no layout to reload.
                loadLayout(mission ?: return@launch)
                // Read after loadLayout has passed the new annotations to annotationManager.
                // selectAnnotation looks the id up again and returns quietly if no annotation has
                // it.
                val details = mediaLoader.selection.value
                details?.annotationId?.let {
                    selectAnnotation(it)
                }
            }
        }
        viewModelScope.launch {
            try {
                // The project is described before the mission is fetched. If this call throws, no
                // mission is loaded at all, and submitGeometry later needs this project's mapId.
                currentProject = projectService.client.projects.describeProject(
                    DescribeProjectRequest(projectId)
                )
                // With no mission the panel shows Empty and missionId stays unset, so mission
                // stays null.
                val mission = missionService.getMission(projectId) ?: return@launch run { layoutProvider.state.value = LayerState.Empty }
                retrieveMissionData(mission)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("MapViewModel", e.toString())
            }
        }
    }

    /**
     * Gives the same result as flattenLayoutItems, but the when has no else branch, so it must
     * cover every LayerItem subtype for this to compile.
     */
    fun flattenLayers(items: List<LayerItem>): List<LayerItem> =
        items.flatMap { item ->
            when (item) {
                is LayerItem.LayerGroup -> flattenLayers(item.children)
                is LayerItem.LayerEntry -> listOf(item)
            }
        }

    /**
     * Idle ignores the geometry. Adding hands it to submitGeometry. Updating passes it, with the
     * edited annotation's id captured from this state, to saveNewGeometryCoroutine in
     * viewModelScope.
     */
    override fun onGeometryCreated(geometry: Geometry) {
        when (val state = mapState.state) {
            is EditState.Idle -> {
            }
            is EditState.EditingState.AddingState -> {
                submitGeometry(geometry)
            }
            is EditState.EditingState.UpdatingState -> {
                viewModelScope.launch {
                    saveNewGeometryCoroutine(state.annotationId, geometry)
                }
            }
        }
    }

    /**
     * Does nothing until both a mission and the project are loaded. Otherwise it dispatches one
     * navigation command carrying the project, the mission, the geometry and the project's mapId.
     */
    fun submitGeometry(geometry: Geometry) {
        if (::missionId.isInitialized && ::currentProject.isInitialized) {
            val currentMissionId = missionId
            val project = currentProject
            val mapId = project.mapId
            geometryStore.dispatch(
                NavigationCommand.AnnotationGeometryCommand(
                    projectId,
                    currentMissionId,
                    geometry,
                    mapId
                ))
        }
    }

    /**
     * Acts only while an annotation's geometry is being updated: visibility is reapplied with that
     * annotation's id, whereas onSelectionReset below passes null.
     */
    override fun onAnnotationDeselected() {
        val state = mapState.state
        if (state is EditState.EditingState.UpdatingState) {
            annotationManager.applyVisibleLayers(visibleLayers, state.annotationId)
        }
    }

    /**
     * Outside an update edit, a reset leaves the annotation layers as they are.
     */
    override fun onSelectionReset() {
        if (mapState.state is EditState.EditingState.UpdatingState) {
            annotationManager.applyVisibleLayers(visibleLayers, null)
        }
    }

    /**
     * Detaches this ViewModel from the map event source and empties the feature repository's two
     * caches.
     */
    override fun onCleared() {
        mapEventSource.listener = null
        featureRepository.featureCache.clear()
        featureRepository.collectionCache.clear()
    }

    /**
     * Picks are ignored before the first mission loads and when the same mission is picked again.
     * Otherwise the selection, every per-mission collection and the details are emptied before the
     * new load, so nothing from the old mission stays on the map while the new one loads.
     */
    override fun onMissionSelected(mission: Mission) {
        if (::missionId.isInitialized && mission.id != missionId) {
            selection.clear()
            annotationManager.annotations = emptyList()
            annotationManager.mapAnnotations.value = emptyList()
            rasterTiles.tiles.update { emptyList() }
            vectorTilesHolder.vectorCollections.value = emptyList()
            gcpViewModel.datasets.value = emptyList()
            flightViewModel.flightId.value = mission.flightId
            mediaLoader.job?.cancel()
            mediaLoader.selectionState.value = null
            retrieveMissionData(mission)
        }
    }

    /** Opens the annotation form on the annotation shown in the details panel, to edit it. */
    fun onEditAnnotationDetailsClicked(annotationId: String) {
        // Reads missionId directly, so it is only to be called once a mission has been retrieved.
        geometryStore.dispatch(NavigationCommand.AnnotationIdCommand(projectId, missionId, annotationId))
    }

    fun selectAnnotation(annotationId: String) {
        // Looks the id up in the annotations already held by annotationManager; an unknown id
        // returns without changing the details.
        val annotation = annotationManager.annotations.firstOrNull { it.annotationId == annotationId } ?: return
        // Builds one attachment item per attachment id, each with a remote Uri from the store's
        // download URL: attachments [a1, a2] give two items.
        val photoUrls = annotation.attachmentsId.map { attachmentId ->
            val url = mediaLoader.store.buildDownloadImageUrl(attachmentId)
            ImageAttachmentItem(ImageSource.Remote(Uri.parse(url), attachmentId), MapCallback(3, mediaLoader))
        }
        // Cancelling the previous details job first means that when selections come in quick
        // succession, only the last one is shown.
        mediaLoader.job?.cancel()
        mediaLoader.job = mediaLoader.scope.launch {
            mediaLoader.showAnnotation(annotation, photoUrls)
        }
    }

    fun retrieveMissionData(mission: Mission) {
        // A null mission name is sent as an empty string.
        analytics.track(
            AnalyticsEvent(mapOf("id" to mission.id, "name" to (mission.name ?: "")), "openMission")
        )
        // Cancels the former mission's load (or reload), so its late layers can't land on this mission's map.
        missionJob?.cancel()
        missionJob = viewModelScope.launch {
            // onMissionLoaded runs before the layout is fetched, while the title and missionId
            // still hold the previous mission's values.
            onMissionLoaded?.invoke(mission)
            titleState.value = TitleAndSubtitle(projectArgs.projectName, formatTitle(mission))
            // Until the job reaches this line, submitGeometry and onMissionSelected still see the
            // previous mission.
            missionId = mission.id
            flightViewModel.flightId.value = mission.flightId
            loadLayout(missionId)
        }
    }

    /**
     * Any failure is only logged and leaves the panel Empty, including a failure thrown while
     * onLayoutRetrieved passes the data on.
     */
    private suspend fun loadLayout(missionId: String) {
        layoutProvider.state.value = LayerState.Loading
        try {
            val missionData = layerService.getMissionData(projectId, missionId)
            onLayoutRetrieved(missionData)
        } catch (e: Exception) {
            // Cancellation from missionJob is rethrown, so a cancelled load neither logs nor sets
            // Empty over the newer load's state.
            if (e is CancellationException) throw e
            Log.d("MapViewModel", "Retrieve layout error: $e")
            layoutProvider.state.value = LayerState.Empty
        }
    }

    /**
     * Fills the layer panel first, then passes the raster tiles, annotations, vector collections
     * and GCP datasets from the same MissionData.
     */
    private suspend fun onLayoutRetrieved(missionData: MissionData) {
        val layoutItems = missionData.layoutItems
        val annotations = missionData.annotations
        // associateBy keeps the last item for each id, so duplicate ids resolve to the later
        // annotation or dataset.
        val annotationsMap = annotations.associateBy { it.annotationId }
        val gcpDatasetsMap = missionData.gcpDatasets.associateBy { it.id }
        val items = layoutProvider.mapper.toPanelItems(layoutItems, layoutProvider.expandedGroups, annotationsMap, gcpDatasetsMap, visibleLayers)
        layoutProvider.state.value = LayerState.Content(items)
        rasterTiles.tiles.update { missionData.rasterLayoutTiles }
        annotationManager.onAnnotationsRetrieved(annotations, visibleLayers)
        vectorTilesHolder.vectorCollections.value = missionData.vectorTiles
        // refreshEvents keeps no replay, so the map's vectors are built only once this is emitted.
        vectorTilesHolder.refreshEvents.emit(Unit)
        gcpViewModel.datasets.value = missionData.gcpDatasets
    }

    /**
     * title holds the project name and subtitle the formatted mission title, which stays empty
     * until a mission loads.
     */
    data class TitleAndSubtitle(
        val title: String,
        val subtitle: String,
    )
}
