/*
 * Turns one layer template's paint and layout into serialized TileStyle properties. format
 * round-trips them through JSON to rewrite hcl interpolation, then searches the JSON for step
 * placeholders. Only when one is found does it fetch a numeric histogram for the style key and
 * have StepInterpolator swap each placeholder for a number between the histogram's min and max.
 * Most failures fall back to the unchanged input; only a failed final serialization yields null.
 */
package app.style.formatter

import app.data.HistogramRepository
import app.style.model.TileStyle
import app.ui.binding.ViewBindings
import com.fendefen.infield.map.style.domain.formatter.TemplateProperties
import com.fendefen.sdk.features.model.NumericHistogram
import com.fendefen.sdk.styles.model.MapboxLayerTemplate
import com.fendefen.sdk.styles.model.Style
import com.squareup.moshi.Moshi
import styling.styleKey

class PropertiesFormatter(
    private val replacer: StepInterpolator,
    private val featureRepository: HistogramRepository,
    private val mapper: ViewBindings,
) {
    suspend fun format(style: Style, collectionId: String, template: MapboxLayerTemplate): TileStyle.Properties? {
        var properties = TemplateProperties(template.paint, template.layout)

        // Replace "interpolate-hcl" expressions with plain "interpolate" ones.
        properties = try {
            val json = TemplateProperties.adapter.toJson(properties)
            // requireNotNull turns a null parse into an exception, so the catch keeps the
            // untouched properties. The replace touches every occurrence in the JSON, string
            // values included.
            requireNotNull(TemplateProperties.adapter.fromJson(json.replace("interpolate-hcl", "interpolate")))
        } catch (e: Exception) {
            properties
        }

        val containsSteps = try {
            // The pattern includes the surrounding quotes, so it only matches a placeholder that
            // is a whole JSON string.
            StepInterpolator.stepPattern.find(TemplateProperties.adapter.toJson(properties)) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // The histogram is fetched only when a placeholder is present.
        properties = if (containsSteps) properties.formatStepTemplates(collectionId, style) else properties
        return try {
            TileStyle.Properties(TemplateProperties.adapter.toJson(properties))
        } catch (e: Exception) {
            // A null here leaves the layer without properties.
            null
        }
    }

    // Creates a map of the same entries as the input map, but with step templates replaced.
    private fun interpolateStepValues(map: Map<String, Any?>, min: Float, max: Float): Map<String, Any?> {
        if (map.isEmpty()) return map
        return try {
            // Each value is serialized on its own, so step positions are counted per value and not
            // across the whole map.
            val adapter = Moshi.Builder().build().adapter(Any::class.java)
            map.mapValues { (_, value) ->
                val json = adapter.toJson(value)
                // The quoted placeholder becomes a bare number, so it parses back as a number.
                // With three placeholders, min 0 and max 30, they become 0, 10 and 20, and max
                // itself is never reached.
                adapter.fromJson(with(replacer) { json.replaceSteps(min, max) })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure empties only this one map; the other map is handled separately.
            emptyMap()
        }
    }

    private suspend fun TemplateProperties.formatStepTemplates(
        collectionId: String,
        style: Style,
    ): TemplateProperties {
        // Without a style key there is nothing to query, so the placeholders stay as they are.
        val featureProperty: String = style.styleKey ?: return this
        val selector: String = "properties.$featureProperty"
        // With style key "height" the selector is "properties.height".
        val histogram = featureRepository.buildHistogram(collectionId, selector)
        if (histogram !is NumericHistogram) {
            return this
        }
        val min = histogram.data.min
        val max = histogram.data.max

        // Paint and layout share the same min and max.
        val interpolatedPaint = interpolateStepValues(paint, min, max)
        val interpolatedLayout = interpolateStepValues(layout, min, max)
        return TemplateProperties(interpolatedPaint, interpolatedLayout)
    }

}
