// SCAFFOLD (never lands on main): skeleton of app.maps.raster.MapRaster (members map-edit calls)
package app.maps.raster

class MapRaster {
    val visible: Boolean get() = TODO()
}
