/*
 * Fetches an icon spritesheet and its per-icon annotations once through the assets client. It cuts
 * the sheet into one bitmap per icon id and caches those bitmaps together with derived
 * IconDetails. Every public method runs on one single-thread dispatcher and goes through loadIcons
 * under the mutex, so the first caller fetches and later callers reuse the cache.
 */
package annotation.icon

import assets.AssetsClient
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

class AnnotationIconsProvider(private val assetsClient: AssetsClient) {

    /**
     * Loading and copying run on this one thread, so the plain HashMaps below are touched from it.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val bitmaps = HashMap<String, Bitmap>()
    private val details = HashMap<String, IconDetails>()

    private val mutex = Mutex()

    suspend fun getAllIcons(): HashMap<String, Bitmap> = withContext(dispatcher) {
        mutex.withLock {
            loadIcons()
            // Returns a copy so callers cannot change the cache.
            HashMap(bitmaps)
        }
    }

    suspend fun getAllIconsDetails(): Map<String, IconDetails> = withContext(dispatcher) {
        mutex.withLock {
            loadIcons()
            details.toMap()
        }
    }

    suspend fun getIconsByCategories(): Map<AnnotationIconCategory, List<IconWithBitmap>> = withContext(dispatcher) {
        // The lock is taken inside getAllIcons rather than here, because Mutex is not reentrant
        // and locking here too would suspend forever.
        val icons = getAllIcons()

        AnnotationIconCatalog.iconsByCategory.mapValues { entry ->
            entry.value.mapNotNull { iconId ->
                icons[iconId]?.let { bitmap -> IconWithBitmap(iconId, bitmap) }
            }
        }
    }

    /**
     * Ensures icons (spritesheet) is loaded.
     */
    private suspend fun loadIcons() {
        // A non-empty cache means an earlier load succeeded. An empty one, after a failure or a
        // sheet with no croppable icons, triggers a new fetch.
        if (bitmaps.isNotEmpty()) {
            return
        }
        try {
            val iconsAnnotations = assetsClient.api.getIconAnnotations()
            val image = assetsClient.api.getIconsImage().byteStream().use { r ->
                return@use r.readBytes()
            }
            val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
            details.putAll(iconsAnnotations.toIconDetails())
            bitmaps.putAll(cropBitmaps(bitmap, iconsAnnotations))
        } catch (e: CancellationException) {
            throw e
        } catch (ignore: Exception) {
        }
    }

    private fun Map<String, com.fendefen.sdk.assets.model.IconAnnotation>.toIconDetails(): Map<String, IconDetails> {
        return mapValues { (_, value) ->
            IconDetails(
                width = value.width,
                height = value.height,
                x = value.x,
                y = value.y,
                pixelRatio = value.pixelRatio,
                iconAnchor = IconDetails.Anchor(
                    x = ((value.iconAnchor?.x ?: 0.5f) * value.width).toInt(),
                    y = ((value.iconAnchor?.y ?: 0.5f) * value.height).toInt(),
                )
            )
        }
    }

    private fun cropBitmaps(
        bitmap: Bitmap,
        details: Map<String, com.fendefen.sdk.assets.model.IconAnnotation>
    ): HashMap<String, Bitmap> {
        val result = hashMapOf<String, Bitmap>()
        details.forEach { (id, details) ->
            if (details.x + details.width <= bitmap.width && details.y + details.height <= bitmap.height) {
                val cropped = Bitmap.createBitmap(
                    bitmap,
                    details.x, details.y, details.width, details.height
                )
                result[id] = cropped
            }
        }
        return result
    }

    data class IconWithBitmap(
        val id: String,
        val bitmap: Bitmap
    )
}
