package app.ui

import app.location.DeviceOrientationRequester
import f.b_2
import java.io.File

class PictureResultCallback(
    val holder: DeviceOrientationRequester,
    val onPictureTaken: (File) -> Unit
) : b_2<Any> {
    override fun a(result: Any) {
        // A File is passed on only for a true result with a stored path, and the path is cleared
        // either way.
        val success = result as Boolean
        val path = holder.listenerHolder as String?
        if (success && path != null) {
            onPictureTaken.invoke(File(path))
        }
        holder.listenerHolder = null
    }
}
