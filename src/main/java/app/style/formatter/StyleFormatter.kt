/*
 * Expands one Style into a list of TileStyle layers for a given id and collection. It formats each
 * layer's properties through PropertiesFormatter and copies the layer's type, filter and zoom
 * range.
 */
package app.style.formatter

import app.style.model.TileStyle
import com.fendefen.sdk.styles.model.Style

class StyleFormatter(
    private val nameSanitizer: NameSanitizer,
    private val propertiesFormatter: PropertiesFormatter,
) {
    /**
     * Each layer's properties are formatted one after another, because map runs the suspend calls
     * in sequence.
     */
    suspend fun format(
        style: Style,
        id: String,
        collectionId: String
    ): List<TileStyle> {
        // Builds one TileStyle per layer, in layer order. Collection "p", template id "fill-%{id}"
        // and id "42" give "p-fill-42".
        return style.style.layers.map { template ->
            val properties = propertiesFormatter.format(style, collectionId, template)
            // A layer is still emitted when its properties came back null.
            TileStyle(
                layerId = collectionId + "-" + template.id.replace("%{id}", id),
                layerType = template.type,
                rawExpression = template.filter,
                properties = properties,
                minZoom = template.minzoom,
                maxZoom = template.maxzoom,
            )
        }
    }
}
