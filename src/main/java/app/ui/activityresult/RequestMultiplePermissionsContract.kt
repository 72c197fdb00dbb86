package app.ui.activityresult

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import c.i_2
import n1.a_2

class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>,
    @JvmSuppressWildcards Map<String, Boolean>>() {
    override fun createIntent(
        context: i_2,
        input: Array<String>
    ): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: i_2,
        input: Array<String>
    ): Output<@JvmSuppressWildcards Map<String, Boolean>>? {
        // An empty request resolves at once with an empty map and launches nothing.
        if (input.isEmpty()) {
            return Output(emptyMap())
        }
        val allGranted = input.all {
            a_2.a(context, it) == PackageManager.PERMISSION_GRANTED
        }
        // The request is skipped only when every permission is already granted; each one then maps
        // to true.
        if (allGranted) {
            val statuses = input.associateWith { true }
            return Output(statuses)
        }

        // At least one permission is missing, so the activity must be started.
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }

        val permissions = intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val grantState = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter array, so 3 permissions with 2 results give 2 entries.
        return permissions.toList().zip(grantState).toMap()
    }
}
