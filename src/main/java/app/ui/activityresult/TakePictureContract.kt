package app.ui.activityresult

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract

/**
 * Represents an [ActivityResultContract] to capture an image using the
 * [ACTION_IMAGE_CAPTURE][android.provider.MediaStore.ACTION_IMAGE_CAPTURE] Intent.
 *
 * Input: the Uri where the captured image will be written.
 *
 * Output: `true` if the result code is [android.app.Activity.RESULT_OK], `false` otherwise.
 */
class TakePictureContract : ActivityResultContract<Uri, Boolean>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    /**
     * This never resolves synchronously, so the camera activity is always launched.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): SynchronousResult<Boolean>? = null

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean  {
        // Only the result code counts; the returned intent is ignored because the image goes to
        // the input Uri.
        return resultCode == Activity.RESULT_OK
    }
}
