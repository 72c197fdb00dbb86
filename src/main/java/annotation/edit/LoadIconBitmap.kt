/*
 * Loads all icon bitmaps on the icons provider's dispatcher, picks the one for iconId and shows it
 * in the form's icon image view. If the id is unknown, the view is left unchanged.
 */
package annotation.edit

import coil.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadIconBitmap(
    private val fragment: CreateEditAnnotationFragment,
    private val iconId: String,
    private val formBinder: AnnotationFormBinder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val iconsProvider = fragment.iconsProvider
        val iconBitmaps = withContext(iconsProvider.dispatcher) { iconsProvider.getAllIcons() }
        val bitmap = iconBitmaps[iconId]
        if (bitmap != null) {
            formBinder.binding.iconImageView.load(bitmap)
        }
    }
}
