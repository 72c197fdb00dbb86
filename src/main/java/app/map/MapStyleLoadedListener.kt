/*
 * Runs once the map style has loaded and wires up the mission map. It stores the style, creates
 * placeholder layers in the layer index, and builds the edit controller. It then builds one
 * LayerMapController per layer kind, each followed by an observer of the matching view model data.
 * The click handler is registered only after the annotation, GCP, vector tile and flight
 * controllers exist, because its LayerMapSupplier reads them. The map is then updated, and the
 * scale bar and action button are attached.
 */
package app.map

import androidx.lifecycle.Observer
import annotation.map.GeometryLayerFactory
import app.databinding.MissionMapBinding
import app.map2.MapEditController
import app.flight.FlightLayerFactory
import app.colors.GcpLayerFactory
import app.map.layers.LayerIndex
import app.map.layers.LayerMapController
import app.map.layers.MapClickHandler
import app.missions.StateLiveData
import app.raster.RasterLayerFactory
import app.scalebar.ScaleBarController
import app.vector.VectorLayerFactory
import app.vector.style.VectorLayerStyler
import com.google.android.gms.internal.measurement.Z1_2
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.gestures.addOnMapClickListener

class MapStyleLoadedListener(val owner: MissionMapFragment, val binding: MissionMapBinding) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        val mapboxMap = owner.mapView.getMapboxMap()
        owner.style = style
        val layerIndex = owner.layerIndex
        // Placeholder layers that fix the drawing order of each layer kind
        layerIndex.rasterLayer = LayerIndex.createDummyLayer("layer-index-manager-raster", style)
        layerIndex.polygonLayer = LayerIndex.createDummyLayer("layer-index-manager-polygon", style)
        layerIndex.lineLayer = LayerIndex.createDummyLayer("layer-index-manager-line", style)
        layerIndex.circleLayer = LayerIndex.createDummyLayer("layer-index-manager-circle", style)
        layerIndex.symbolLayer = LayerIndex.createDummyLayer("layer-index-manager-symbol", style)
        // The user location placeholder is created after the symbol one but is not kept in the
        // layer index.
        LayerIndex.createDummyLayer("layer-index-manager-user-loc", style)
        owner.editController = MapEditController(
            owner.S(),
            owner.mapView,
            mapboxMap,
            style,
            binding.toolbar,
            binding.toolbarCreateAnnotation,
            owner.viewModel.mapState,
            owner.viewModel
        )
        // The source is only built here and handed to AddImagesCoroutine below; this method does
        // not add it to the style.
        val source = geoJsonSource("annotations-source")
        val density = owner.s().displayMetrics.density
        // Each controller is assigned before its matching observer is registered. LiveData hands a
        // new observer the latest value once its owner is active.
        owner.annotationMapController = LayerMapController(style, layerIndex, GeometryLayerFactory(density))
        owner.viewModel.annotations.liveData.observe(owner.u(), Observer(AnnotationsObserver(0, owner)))
        owner.rasterMapController = LayerMapController(style, layerIndex, RasterLayerFactory())
        owner.viewModel.rasterTiles.liveData.observe(owner.u(), Observer(RasterTilesObserver(0, owner)))
        owner.vectorTilesMapController = LayerMapController(style, layerIndex, VectorLayerFactory(VectorLayerStyler()))
        owner.viewModel.vectorTiles.liveData.observe(owner.u(), Observer(VectorTilesObserver(0, owner)))
        owner.gcpMapController = LayerMapController(style, layerIndex, GcpLayerFactory())
        owner.viewModel.gcps.datasets.observe(owner.u(), Observer(GcpObserver(0, owner)))
        owner.flightMapController = LayerMapController(style, layerIndex, FlightLayerFactory())
        (owner.viewModel.flights.items as StateLiveData).observe(owner.u(), Observer(FlightsObserver(0, owner)))
        owner.viewModel.missionDescription.liveData.observe(owner.u(), Observer(MissionObserver(0, owner)))
        mapboxMap.addOnMapClickListener(
            MapClickHandler(mapboxMap, DispatchingSupplier(0, owner), LayerMapSupplier(0, owner))
        )
        owner.updateMap()
        ScaleBarController(binding.scaleBarView, mapboxMap)
        binding.actionButton.setOnClickListener(ActionClickListener(0, owner))
        Z1_2.f(Z1_2.e(owner.u()), null, null, AddImagesCoroutine(owner, style, source, null), 3)
    }
}
