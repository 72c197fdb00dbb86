package infield.vector.data

import com.mapbox.maps.CoordinateBounds
import app.style.model.TileStyle

/**
 * Represents data of a vector tiles layer.
 * @param collectionId Collection Id.
 * @param layerId Layer Id
 * @param name Layer name.
 * @param categories Layer categories.
 * @param bounds Bounds of the layer.
 * @param url Endpoint for the vector tiles.
 * @param defaultStyles Default style supported by the layer.
 */
data class VectorTiles(
  val collectionId: String,
  val layerId: String,
  val name: String,
  val categories: List<String>,
  val bounds: CoordinateBounds?,
  val url: String,
  val defaultStyles: List<TileStyle>
)
