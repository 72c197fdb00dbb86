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

    /**
     * A new file for a vector feature's picture, in a folder of its own: the annotation form's cancel
     * empties the mission's folder ([photoFile]), and the picture must stay until its upload is done.
     */
    fun newFeaturePhotoFile(projectId: String, missionId: String): File = newPhotoFile("$projectId/features", missionId)

    companion object {

        private const val PHOTOS_DIR = "Photos"
    }
}
