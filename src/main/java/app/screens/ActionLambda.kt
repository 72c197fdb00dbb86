/*
 * Runs one of two actions chosen by variant: 0 fires the content image's click callback, and any
 * other value calls target, a String callback, with an empty string.
 */
package app.screens

class ActionLambda(
    private val variant: Int,
    private val target: Any
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            0 -> {
                val content = target as UiState.Content
                val image = content.image
                // The image's click callback receives the image itself.
                image.onClicked(image)
            }
            else -> {
                val onSearchValueChanged = target as (String) -> Unit
                onSearchValueChanged("")
            }
        }
    }
}
