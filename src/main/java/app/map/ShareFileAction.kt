/*
 * Launches the fragment's take-picture launcher into a new feature photo file. The file comes from
 * the photo file store and is keyed by project and mission. Its path is recorded on the launcher
 * holder, and a FileProvider content URI is passed to launch.
 */
package app.map

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider

class ShareFileAction(val receiver: MissionMapFragment) : () -> Unit {
    
    override fun invoke() {
        val viewModel = receiver.viewModel
        val fileStore = receiver.photoFileStore.value
        val newPhotoFile = fileStore.newFeaturePhotoFile(viewModel.projectId, viewModel.missionId)
        val file = newPhotoFile
        val context = receiver.requireContext()
        val result = receiver.takePictureLauncher
        val file2 = file
        val photo = result
        photo.photoPath = file2.getPath()
        val context2 = context
        val photo2 = result
        val applicationContext = context2.applicationContext
        // The authority is the package name plus ".fileprovider", so package a.b gives
        // a.b.fileprovider. getUriForFile throws if no provider matches.
        val authority = "${applicationContext.packageName}.fileprovider"
        val uriForFile = FileProvider.getUriForFile(applicationContext, authority, file2)
        val listener = photo2.listener
        // listener must be an ActivityResultLauncher, or this cast throws.
        val launcher = listener as ActivityResultLauncher<Uri>
        val uri = uriForFile
        launcher.launch(uri)
    }
}
