package app.utils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Takes a picture with the camera app into the file whose path is held in [listenerHolder]; the
 * path is kept by the owner across recreation, and cleared once the result arrives.
 */
class TakePictureLauncher(fragment: Fragment, onPictureTaken: (File) -> Unit) {
    var listenerHolder: String? = null

    /** [listenerHolder] and [launcher] under the names [app.map.ShareFileAction] calls them. */
    var photoPath by ::listenerHolder
    val listener get() = launcher

    val launcher = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val path = listenerHolder
        if (success && path != null) onPictureTaken(File(path))
        listenerHolder = null
    }
}
