/*
 * Handles a take-picture result: on success with a stored path, it passes the file at that path to
 * onPictureTaken.
 */
package app.ui

import androidx.activity.result.ActivityResultCallback
import java.io.File
import kotlin.reflect.KMutableProperty0

class PictureResultCallback(
    val holder: KMutableProperty0<String?>,
    val onPictureTaken: (File) -> Unit
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val success = result
        val path = holder.get()
        if (success && path != null) {
            onPictureTaken.invoke(File(path))
        }
        // The holder is cleared after every result, success or failure, so the next capture starts
        // without a path.
        holder.set(null)
    }
}
