package app.fullscreenphoto

import android.content.Context
import java.io.File

class PhotoFileStore(
    context: Context,
) {

    /**
     * Only the application context is kept, so the store does not hold on to an Activity.
     */
    private val context = context.applicationContext

    fun photoFile(projectId: String, missionId: String): File =
        File(File(context.filesDir, PHOTOS_DIR), "$projectId/${missionId}")

    fun newPhotoFile(projectId: String, missionId: String): File {
        // The photo path serves as a directory here; each new file inside it is named by the
        // current time in milliseconds plus ".jpg".
        val dir = photoFile(projectId, missionId)
        dir.mkdirs()

        val fileName = System.currentTimeMillis().toString()
        return File(dir, "$fileName.jpg")
    }

    companion object {

        private const val PHOTOS_DIR = "Photos"
    }
}
