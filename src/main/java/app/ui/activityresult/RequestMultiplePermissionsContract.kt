/*
 * Requests a set of runtime permissions and reports each one's grant state as a map from
 * permission name to Boolean. getSynchronousResult answers without launching anything when the
 * array is empty or every permission is already granted. Otherwise the intent from createIntent is
 * launched, and parseResult pairs the returned names with their grant codes.
 */
package app.ui.activityresult

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>,
    @JvmSuppressWildcards Map<String, Boolean>>() {
    override fun createIntent(
        context: Context,
        input: Array<String>
    ): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<@JvmSuppressWildcards Map<String, Boolean>>? {
        // An empty request yields an empty map at once, so nothing is launched.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        // A result is returned here only when all are granted; one missing permission gives null
        // and the full request is launched, e.g. CAMERA granted and LOCATION denied gives null.
        if (allGranted) {
            val statuses = input.associateWith { true }
            return SynchronousResult(statuses)
        }

        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // Any result code other than RESULT_OK, such as a cancel, maps to an empty map.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }

        val permissions = intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        // Names and results pair by index, so zip stops at the shorter array, and a repeated name
        // keeps its last value in the map.
        val grantState = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.toList().zip(grantState).toMap()
    }
}
