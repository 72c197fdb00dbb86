/*
 * Shows one mission on a map: the view loads a satellite style asynchronously, and once it arrives
 * mapStyleLoaded adds placeholder layers that fix the drawing order, then creates one
 * LayerMapController per layer kind, each redrawn from a LiveData of the shared MapViewModel.
 * Location actions go through PermissionHelper callbacks that start indicator updates and read the
 * listener's last point. The view model keeps the camera and mission callbacks across view
 * recreation, while the saved instance state keeps the pending picture's holder. The fields set in
 * onViewCreated exist before the style loads, but style, editGeometryController and the layer
 * controllers exist only afterwards.
 */
package app.map

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.bottomsheet.MapBottomSheetController
import app.fullscreenphoto.PhotoFileStore
import app.labels.HttpInterceptor
import app.map.data.MapDataStore
import app.map.helpers.setCameraForBounds
import app.map.layers.LayerIndex
import app.map.layers.LayerMapController
import app.map.settings.MapSettings
import app.map2.MapEditController
import app.mission.selection.MissionSelectionDialog
import app.ui.BaseFragment
import app.ui.CHECK_PERMISSIONS_SINGLE_CHOICE
import app.ui.PermissionHelper
import app.ui.ToolbarBinder
import app.utils.TakePictureLauncher
import app.location.hasPermissions
import annotation.map.GeometryLayerFactory
import annotation.icon.AnnotationIconsProvider
import app.scalebar.ScaleBarController
import androidx.lifecycle.lifecycleScope
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import kotlinx.coroutines.launch
import app.colors.GcpLayerFactory
import app.map.layers.MapClickHandler
import app.raster.RasterLayerFactory
import app.style.domain.LayerFactory
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import flight.map.ComposeHelpers
import vector.map.VectorItemLayersMapper
import app.theme.AppTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.core.parameter.ParametersHolder
import com.fendefen.infield.R
import com.fendefen.infield.databinding.MissionMapContentBinding
import com.fendefen.infield.map.CustomMapView
import com.fendefen.infield.network.UploadImageToFeatureWorker
import com.fendefen.sdk.missions.model.Mission
import com.mapbox.common.HttpServiceFactory
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.locationcomponent.location
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.maps.toCameraOptions
import java.io.File
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives the chosen mission from MissionSelectionDialog through the Callback interface and hands
 * it to the view model.
 */
class MissionMapFragment : BaseFragment(R.layout.fragment_mission_map),
  MissionSelectionDialog.Callback {

  @Parcelize
  data class ProjectParam(val id: String, val name: String, val companyId: String) : Parcelable

  private val mapSettings: MapSettings by inject()
  private val projectRepository: PhotoFileStore by inject()
  /** The annotation icons, as [AddImagesCoroutine] reads them. */
  internal val settings: Lazy<AnnotationIconsProvider> = inject()
  private val mapDataStore: MapDataStore by inject()

  val viewModel: MapViewModel by viewModel { ParamsSupplier(0, this).invoke() as ParametersHolder }

  /**
   * Assigned in onViewCreated, so any access before that throws; onLowMemory checks isInitialized
   * for that reason.
   */
  lateinit var mapView: CustomMapView
  /**
   * Created in onViewCreated; its isUpdating flag ensures the indicator listener is registered
   * only once until onDestroyView clears it.
   */
  private lateinit var userLocationController: IndicatorPositionListener

  /**
   * Filled with placeholder layers in mapStyleLoaded; each controller places its layers next to
   * the matching placeholder.
   */
  val layerIndex = LayerIndex()
  /**
   * This and the four controllers below are assigned only in mapStyleLoaded, just before their
   * observers are registered.
   */
  lateinit var annotationMapController: LayerMapController
  lateinit var rasterLayersMapController: LayerMapController
  lateinit var vectorTilesMapController: LayerMapController
  lateinit var gcpMapController: LayerMapController
  lateinit var flightMapController: LayerMapController

  /**
   * Stays null until the style has loaded; onCreatePointAnnotation ignores requests while it is
   * null.
   */
  var style: Style? = null
  lateinit var editGeometryController: MapEditController

  private val locationPermissionLultiChoiceRequester = PermissionHelper(this, ::onCreatePointAnnotation)

  private val centerOnUserLocationCallback = PermissionHelper(this, ::centerOnUserLocation)

  /**
   * Ignores the result; it is used only on first creation to request the permissions up front.
   */
  private val resetCallback = PermissionHelper(this) { _ -> }

  internal val takePictureLauncher = TakePictureLauncher(this, ::onVectorFeaturePictureTaken)

  /**
   * Runs with the permission result; a denial, or a map whose style is not loaded yet, does
   * nothing. lastPoint is whatever the listener held at the time of the call, so a null point
   * shows the "location not available" dialog instead of submitting a geometry.
   */
  private fun onCreatePointAnnotation(granted: Boolean) {
    if (granted && style != null) {
      startLocationUpdates()
      userLocationController.lastPoint?.let {
        viewModel.submitGeometry(it)
      } ?: AlertDialog.Builder(requireContext())
        .setMessage(getString(R.string.dialog_location_not_available))
        .setPositiveButton(R.string.dialog_ok, null)
        .show()
    }
  }

  private fun centerOnUserLocation(granted: Boolean) {
    if (granted) {
      startLocationUpdates()
      // If no indicator position has been received yet, this is null and the camera stays where it
      // is.
      val location = userLocationController.lastPoint
      if (location != null) {
        mapView.getMapboxMap().flyTo(
          CameraOptions.Builder().center(location).zoom(null).build()
        )
      }
    }
  }

  /**
   * Runs with the file the camera wrote; without a selected feature the photo is neither uploaded
   * nor announced.
   */
  private fun onVectorFeaturePictureTaken(file: File) {
    val state = viewModel.vectorFeatureDetails
    val missionId = viewModel.mission
    val featureId = state.selectedFeatureId
    // The upload is queued, and the toast below shown, only when a feature is selected.
    if (featureId != null) {
      // The worker waits until any network is connected, so a photo taken offline uploads later.
      val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
      val imageToUpload = OneTimeWorkRequestBuilder<UploadImageToFeatureWorker>()
        .setInputData(
          workDataOf(
            "project_id" to state.layerKey,
            "mission_id" to missionId,
            "feature_id" to featureId,
            "file_path" to file.path
          )
        )
        .setConstraints(constraints)
        .addTag("UploadImageToFeatureWorker")
        .build()
      // Enqueued on the WorkManager that the feature state provides, so the upload runs outside
      // this fragment's lifecycle.
      state.workManager.enqueue(imageToUpload)
      Toast.makeText(requireContext(), R.string.photo_annotations_upload, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * The vector feature sheet's take-picture action: the camera app writes into a new photo file of
   * this mission, which onVectorFeaturePictureTaken then uploads to the selected feature.
   */
  fun onTakeVectorFeaturePictureClicked() = ShareFileAction(this)()

  /** The photo file store, as [ShareFileAction] reads it. */
  internal val photoFileStore get() = lazyOf(projectRepository)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Restores the holder written by onSaveInstanceState, so a picture taken while the fragment
    // was recreated still reaches onVectorFeaturePictureTaken; it is null on first creation.
    takePictureLauncher.listenerHolder = savedInstanceState?.getString(KEY_SAVED_TAKEN_PICTURE)
    // only on first creation, not when restoring state
    if (savedInstanceState == null) {
      resetCallback.checkAndRequest(null)
    }

    val interceptor: HttpInterceptor = get()
    // The interceptor is set on the process-wide Mapbox HTTP service, so it applies to every
    // Mapbox request, including those from this map's tiles.
    HttpServiceFactory.getInstance().setInterceptor(interceptor)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing onMissionLoaded stops the view model from calling into a destroyed view. The camera
    // is kept so that the next onViewCreated restores it.
    viewModel.let {
      it.onMissionLoaded = null
      it.cameraOptions = mapView.getMapboxMap().cameraState.toCameraOptions()
    }
    userLocationController.let {
      // Resetting isUpdating together with removing the listener lets startLocationUpdates
      // register again on the new view.
      it.isUpdating = false
      it.mapView.location.removeOnIndicatorPositionChangedListener(it)
    }
    mapView.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString(KEY_SAVED_TAKEN_PICTURE, takePictureLauncher.listenerHolder)
  }

  override fun onStart() {
    super.onStart()
    mapView.onStart()
  }

  override fun onStop() {
    super.onStop()
    mapView.onStop()
  }

  @SuppressLint("MissingPermission")
  fun startLocationUpdates() {
    if (hasPermissions(CHECK_PERMISSIONS_SINGLE_CHOICE)) {
      val controller = userLocationController
      if (!controller.isUpdating) {
        controller.isUpdating = true
        val locationMapView = controller.mapView
        locationMapView.location.updateSettings(LocationSettingsUpdater(0, controller))
        locationMapView.location.addOnIndicatorPositionChangedListener(controller)
      }
    }
  }

  /**
   * Returning true means back is consumed. While any geometry is being edited, back never leaves
   * the map: an invalid edit opens the discard dialog, and a valid edit consumes back with no
   * dialog. In any other state, back is left to the default handling.
   */
  override fun isBackEnabled(): Boolean {
    // Until the style has loaded no geometry can be edited, and back leaves the map.
    if (!::editGeometryController.isInitialized) return false

    var handled = false

    val holder = editGeometryController.stateHolder
    val editionState = holder.state

    if (editionState is MapEditController.EditState.EditingState) {
      handled = true
      if (!holder.isValid) {
        editGeometryController.showDiscardDialog()
      }
    }
    return handled
  }

  override fun onMissionSelected(mission: Mission) {
    if (::editGeometryController.isInitialized) {
      // Leaves any edit of the current mission before the new mission replaces it.
      editGeometryController.exitEdition()
    }
    viewModel.onMissionSelected(mission)
  }

  override fun onLowMemory() {
    super.onLowMemory()
    if (::mapView.isInitialized) {
      mapView.onLowMemory()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    val binding = MissionMapContentBinding.bind(view)
    val toolbar = binding.toolbarMap
    viewModel.titleState.observe(viewLifecycleOwner) { result ->
      toolbar.title = result.title
      // The loaded mission's name, under the project's.
      toolbar.subtitle = result.subtitle
    }
    // The title opens the mission picker.
    toolbar.setOnClickListener { ShowMissionDialogAction(this).invoke() }

    ToolbarBinder(toolbar, navigationController, mapSettings) { toolbar.hideOverflowMenu() }

    // init mapView
    mapView = binding.mapView
    // Restores the camera that onDestroyView saved, for example after a rotation, before the style
    // starts loading.
    viewModel.cameraOptions?.let {
      binding.mapView.getMapboxMap().setCamera(it)
    }

    userLocationController = IndicatorPositionListener(requireContext(), mapView)
    // Style loading is asynchronous, so everything that needs the style waits in mapStyleLoaded.
    mapView.getMapboxMap().loadStyleUri(
      "mapbox://styles/mapbox/satellite-streets-v11",
      object : Style.OnStyleLoaded {
        override fun onStyleLoaded(style: Style) {
          mapStyleLoaded(style, binding)
        }
      }
    )

    // The string is passed to the permission helper for the case where location cannot be reached.
    binding.myLocation.setOnClickListener { centerOnUserLocationCallback.checkAndRequest(getString(R.string.user_location_not_reachable)) }
    binding.layers.setOnClickListener(ClickHandler2(0, this))

    // init compose views
    val compositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    val bottomSheet = binding.bottomSheetMap

    bottomSheet.composeLayerList.apply {
      setViewCompositionStrategy(compositionStrategy)
      setContent { AppTheme { LayerPanelContent(viewModel = viewModel, callback = this@MissionMapFragment) } }
    }

    bottomSheet.composeMapContent.apply {
      setViewCompositionStrategy(compositionStrategy)
      setContent { AppTheme { MapContent(viewModel = viewModel) } }
    }

    bottomSheet.composeBottomEndView.apply {
      setViewCompositionStrategy(compositionStrategy)
      setContent { AppTheme { MapLegendContent(viewModel = viewModel) } }
    }

    bottomSheet.composeStatusView.apply {
      setViewCompositionStrategy(compositionStrategy)
      setContent { AppTheme { VectorPictureContent(viewModel = viewModel) } }
    }

    bottomSheet.composeUnselectFeature.apply {
      setViewCompositionStrategy(compositionStrategy)
      setContent { AppTheme { MapDetailsContent(viewModel = viewModel) } }
    }

    // The window is compared with the minimum sheet width plus a 50 dp margin. For example, with a
    // 360 dp minimum at density 2, minWidth is 720 + 100 = 820 px, so an 800 px window counts as
    // narrow.
    val width = WindowMetricsCalculator.getOrCreate()
      .computeCurrentWindowMetrics(requireActivity()).bounds.width()
    val minWidth = resources.getDimension(R.dimen.bottom_sheet_min_width) +
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics)

    // on narrow screens the bottom sheet is given the layout it overlaps
    val composeOverlap =
      if (width < minWidth) binding.composeMiddleEndView else null

    MapBottomSheetController(
      binding.bottomSheetMap,
      viewModel.bottomSheetState,
      viewLifecycleOwner,
      composeOverlap
    )
    // A sheet swiped away closes its panel as its close button does, so that a next tap opens it again.
    BottomSheetBehavior.from(binding.bottomSheetMap.root).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      // The view model check skips the case where the view model itself hid the sheet, so the
      // panel is not closed a second time.
      override fun onStateChanged(sheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && viewModel.bottomSheetState.value != BottomSheetBehavior.STATE_HIDDEN) onCloseBottomSheetClicked()
      }

      override fun onSlide(sheet: View, slideOffset: Float) {}
    })

    binding.composeTopStartView.apply {
      setViewCompositionStrategy(compositionStrategy)
      setContent {
        AppTheme { AddGeometryMenu(viewModel = viewModel) }
      }
    }

    // Registered last, after every view is set up, because onMissionLoaded moves the camera of
    // mapView.
    viewModel.onMissionLoaded = ::onMissionLoaded
  }

  /** Closing a panel of the bottom sheet clears what it showed, which hides the sheet. */
  fun onCloseBottomSheetClicked() = CloseDismissAction(this)()

  /**
   * Frames the mission's real bounding box; a mission without one leaves the camera unchanged.
   */
  private fun onMissionLoaded(mission: Mission) {
    val map = mapView.getMapboxMap()
    mission.realBbox?.bbox?.let {
      map.setCameraForBounds(
        CoordinateBounds(
          it.southwest(),
          it.northeast()
        )
      )
    }
  }

  private fun mapStyleLoaded(
    style: Style,
    binding: MissionMapContentBinding
  ) {

    this.style = style
    val map = mapView.getMapboxMap()

    // Placeholder layers that fix the drawing order of each layer kind; they are added before the
    // controllers, which put their layers next to them.
    layerIndex.rasterLayer = LayerIndex.createDummyLayer("layer-index-manager-raster", style)
    layerIndex.polygonLayer = LayerIndex.createDummyLayer("layer-index-manager-polygon", style)
    layerIndex.lineLayer = LayerIndex.createDummyLayer("layer-index-manager-line", style)
    layerIndex.circleLayer = LayerIndex.createDummyLayer("layer-index-manager-circle", style)
    layerIndex.symbolLayer = LayerIndex.createDummyLayer("layer-index-manager-symbol", style)
    // The user-location placeholder is added to the style but not kept in layerIndex, so it only
    // reserves a position in the drawing order.
    LayerIndex.createDummyLayer("layer-index-manager-user-loc", style)

    // editGeometryController is assigned only here; onMissionSelected checks that it
    // is initialized.
    editGeometryController = MapEditController(
      requireContext(), mapView, map, style, binding.toolbarMap, binding.toolbarEdit, viewModel.mapState, viewModel
    )
    binding.toolbarMap.setOnMenuItemClickListener(ToolbarMenuListener(binding.toolbarMap, this))

    // Each controller is assigned before its observer is registered, because LiveData can deliver
    // the current value right away and the observer then needs the controller.
    annotationMapController = LayerMapController(style, layerIndex, GeometryLayerFactory(resources.displayMetrics.density))
    // Icons are added in a coroutine tied to the view lifecycle, so the work is cancelled if the
    // view is destroyed.
    viewModel.annotationManager.mapAnnotations.observe(viewLifecycleOwner) { annotationMapController.updateLayers(it); viewLifecycleOwner.lifecycleScope.launch { addMissingIcons(style, it) } }
    rasterLayersMapController = LayerMapController(style, layerIndex, RasterLayerFactory())
    viewModel.rasterTiles.mapRasters.observe(viewLifecycleOwner, MapLayerFunction(0, this)::invoke)
    vectorTilesMapController = LayerMapController(style, layerIndex, VectorItemLayersMapper(LayerFactory()))
    viewModel.vectorTiles.mapVectors.observe(viewLifecycleOwner, LayerStyleFunction(0, this)::invoke)
    gcpMapController = LayerMapController(style, layerIndex, GcpLayerFactory())
    viewModel.gcpViewModel.mappedGcps.observe(viewLifecycleOwner) { gcpMapController.updateLayers(it) }
    flightMapController = LayerMapController(style, layerIndex, ComposeHelpers)
    viewModel.flightViewModel.mapFlights.observe(viewLifecycleOwner) { flightMapController.updateLayers(it) }
    // The layer panel's entries ask for their bounds through the layout preferences.
    viewModel.layoutPreferences.bundle.observe(viewLifecycleOwner) { map.setCameraForBounds(it) }
    // Map taps are resolved against the layers of the controllers assigned above, which is why
    // this is registered after them.
    map.addOnMapClickListener(MapClickHandler(map, DispatchingSupplier(0, this), LayerMapSupplier(0, this)))
    // The scale bar follows the camera.
    ScaleBarController(binding.scaleBarView, map)
    // The annotation icons go into the style, where the point annotations' symbols find them.
    viewLifecycleOwner.lifecycleScope.launch { AddImagesCoroutine(this@MissionMapFragment, style, geoJsonSource("annotations-source"))(this) }
  }

  companion object {
    /**
     * The bundle key under which takePictureLauncher's holder is saved and restored.
     */
    private const val KEY_SAVED_TAKEN_PICTURE = "TakePictureLauncher.KEY_SAVED_TAKEN_PICTURE"
  }
}
