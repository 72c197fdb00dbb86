/*
 * Input to a style lookup; data-class equality makes it the cache key.
 */
package app.style.domain

data class FormattedStyleRequest(
    val collectionId: String,
    val layerId: String,
    val categories: List<String>,
)
