/*
 * An immutable bundle of one mission's layout items, annotations, raster tiles, vector tiles and
 * GCP datasets; being a data class gives value equality and copy.
 */
package app.map.layers

import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.maps.model.LayoutItem
import com.fendefen.sdk.maps.model.LayoutTile
import gcp.GcpDataset
import infield.vector.data.VectorTiles

data class MissionData(
    val layoutItems: List<LayoutItem>,
    val annotations: List<Annotation>,
    val rasterLayoutTiles: List<LayoutTile>,
    val vectorTiles: List<VectorTiles>,
    val gcpDatasets: List<GcpDataset>,
)
