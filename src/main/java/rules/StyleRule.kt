package rules

import com.fendefen.sdk.styles.model.Style
import styles.Monitor
import styles.StyleFilter

/** A style rule: where [condition] applies to a style, [matcher] decides whether it is suitable. */
class StyleRule(val condition: Monitor, val matcher: StyleFilter)

class MatchResult(val match: Boolean, val isSuitable: Boolean)

/** Suitable when the style names the layer. */
class LayerMatcher(private val layerId: String) : StyleFilter {
    override fun matches(style: Style) = layerId in style.layers
}

/** Suitable when the style shares a category with the layer. */
class CategoryMatcher(private val categories: Set<String>) : StyleFilter {
    override fun matches(style: Style) = style.categories.any { it in categories }
}
