/*
 * Suspending block that loads all annotation icons on the provider's own dispatcher and registers
 * each as a style image under its map key. It adds the GeoJSON source only after that.
 */
package app.map

import android.graphics.Bitmap
import annotation.icon.AnnotationIconsProvider
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AddImagesCoroutine(
    private val fragment: MissionMapFragment,
    private val style: Style,
    private val source: GeoJsonSource
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the settings value is not an AnnotationIconsProvider.
        val annotationIconsProvider = fragment.settings.value as AnnotationIconsProvider
        val context = annotationIconsProvider.dispatcher
        val images = withContext(context) { annotationIconsProvider.getAllIcons() }
        (images as HashMap<*, *>).forEach { entry ->
            val id = entry.key as String
            val bitmap = entry.value as Bitmap
            style.addImage(id, bitmap)
        }

        // The source is attached last, after every icon bitmap is already in the style.
        style.addSource(source)
    }
}
