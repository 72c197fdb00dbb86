// SCAFFOLD (never lands on main): skeletons of map-layers' controllers the gen-2 MissionMapFragment builds
package app.map.layers

class FeatureMapController(vararg sources: Any?) : LayerMapController()
class AnnotationMapController(vararg sources: Any?) : LayerMapController()
class RulerMapController(vararg sources: Any?) : LayerMapController()
class MapToolbarController(binding: Any?, mapView: Any?, gestureHandler: Any?, viewModel: Any?, screenMode: Any?, callback: Any?) : LayerMapController()
