/*
 * Builds a MapVector from vector tile data. It returns null for hidden tiles, so no style lookup
 * happens for them.
 */
package vector.map

import app.style.domain.FormattedStyleFinder
import app.style.domain.FormattedStyleRequest
import infield.vector.data.VectorTiles

class MapVectorCreationStrategy(private val repository: FormattedStyleFinder) {

    suspend fun createMapVector(
        vectorTile: VectorTiles,
        isVisible: Boolean,
        selectedId: String?,
    ): MapVector? {
        if (!isVisible) return null

        // Styles are found by collection id, layer id and categories. An empty result falls back
        // to the tile's own default styles.
        val layerStyles = repository.find(
            FormattedStyleRequest(
                vectorTile.collectionId, vectorTile.layerId, vectorTile.categories
            )
        ).ifEmpty { vectorTile.defaultStyles }

        // The tile's collectionId becomes the MapVector id.
        return MapVector(
            vectorTile.collectionId,
            vectorTile.name,
            vectorTile.categories,
            vectorTile.bounds,
            isVisible,
            vectorTile.url,
            layerStyles,
            selectedId
        )
    }

}
