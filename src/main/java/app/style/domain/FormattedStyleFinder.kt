/*
 * Picks one tile style for a collection layer and formats it, caching the result per request. It
 * loads all stored styles and the collection's schema, then builds three rules: one on the layer
 * id, one on the requested categories and one on the schema. Each style, tagged with its scope, is
 * checked against every rule. The style whose key equals the indexed name of a requested category
 * wins; otherwise the first survivor wins. The formatted result is stored, so later equal requests
 * skip the client and repository calls.
 */
package app.style.domain

import app.input.KeyEventProcessor
import app.input.ListenerStub
import app.input.ServiceKeyHandler
import app.style.formatter.StyleFormatter
import app.telemetry.ConfigLoaderImpl
import com.fendefen.sdk.features.model.DescribeCollectionRequest
import com.google.gson.JsonObject
import map.features.FeaturesClient
import rules.CategoryMatcher
import rules.LayerMatcher
import rules.MatchResult
import rules.StyleRule
import styles.StyleEntry
import styles.StyleScope
import app.style.model.TileStyle
import styling.styleKey
import vector.domain.CollectionJsonSchema
import java.util.concurrent.ConcurrentHashMap

class FormattedStyleFinder(
    private val featuresClient: FeaturesClient,
    private val styleIndex: StyleIndex,
    private val layerStyleSource: StyleFormatter,
    private val repository: StylesUseCase,
) {
    /**
     * Keyed by data-class equality, so the same categories in a different order are a separate
     * entry.
     */
    private val cache = ConcurrentHashMap<FormattedStyleRequest, List<TileStyle>>()

    suspend fun find(request: FormattedStyleRequest): List<TileStyle> {
        cache[request]?.let { return it }

        val styles = repository.getAllStyles()

        val collectionDescription = featuresClient.describeCollection(
            DescribeCollectionRequest(request.collectionId, false)
        )

        // A collection without a schema gets an empty object, so the schema rule is still built.
        val collectionSchema = collectionDescription.schema ?: JsonObject()
        val collectionJsonSchema = CollectionJsonSchema(collectionSchema)

        val rules = listOf(
            StyleRule(
                ListenerStub(),
                LayerMatcher(request.layerId),
            ),
            StyleRule(
                ConfigLoaderImpl(),
                CategoryMatcher(request.categories.toSet()),
            ),
            StyleRule(
                ServiceKeyHandler(),
                KeyEventProcessor(collectionJsonSchema),
            ),
        )

        // This order (user, project, company, domain, system) decides which style wins when
        // several qualify.
        val stylesToMatch = buildList<StyleEntry> {
            addAll(styles.user.map { StyleEntry(it, StyleScope.USER) })
            addAll(styles.project.map { StyleEntry(it, StyleScope.PROJECT) })
            addAll(styles.company.map { StyleEntry(it, StyleScope.COMPANY) })
            addAll(styles.domain.map { StyleEntry(it, StyleScope.DOMAIN) })
            addAll(styles.system.map { StyleEntry(it, StyleScope.SYSTEM) })
        }

        val adequateStyles = stylesToMatch
            // a style is kept only when every rule whose condition applies to it accepts it;
            // a rule whose condition does not apply counts as accepted
            .mapNotNull { key ->
                val matches = rules.map { rule ->
                    val conditionMatches = rule.condition.matches(key.style)
                    val adaptationStatus = if (conditionMatches) {
                        rule.matcher.matches(key.style)
                    } else {
                        true
                    }

                    MatchResult(conditionMatches, adaptationStatus)
                }

                // One failing rule drops the style; the count records how many conditions applied.
                if (matches.all { it.isSuitable }) {
                    DeliveryQueue(key, matches.count { it.match })
                } else {
                    null
                }
            }.toList()

        val keys = adequateStyles.map { it.entry.style }

        // prefer the style whose key equals the indexed name of the first category that has one,
        // otherwise fall back to the first suitable style
        val suitableStyle = keys
            .find { key ->
                val styleKey = key.styleKey ?: return@find false
                // With categories ["a","b"] and only "b" indexed as "road", a style keyed "road"
                // wins. If no category is indexed, the null never equals a non-null key.
                request.categories.firstNotNullOfOrNull {
                    styleIndex.nameIndex.names[it]
                } == styleKey
            } ?: keys.firstOrNull() ?: return emptyList()

        // An empty result from the early return above is never cached, so such requests are
        // recomputed each time.
        return layerStyleSource.format(suitableStyle, request.layerId, request.collectionId).also { cache[request] = it }
    }
}
