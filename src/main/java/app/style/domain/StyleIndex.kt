package app.style.domain

import com.fendefen.sdk.styles.model.Style
import styles.StyleEntry

/** Per category, the name of the feature property its styles are keyed on. */
class StyleIndex(val nameIndex: NameIndex) {
    class NameIndex(val names: Map<String, String>)
}

/** The five scopes' styles. */
class AllStyles(
    val user: List<Style>,
    val project: List<Style>,
    val company: List<Style>,
    val domain: List<Style>,
    val system: List<Style>,
)

/** A suitable style and the number of rules that applied to it. */
class DeliveryQueue(val entry: StyleEntry, val matchCount: Int)
