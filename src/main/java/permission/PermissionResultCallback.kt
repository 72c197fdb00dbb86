package permission

import androidx.activity.result.ActivityResultCallback
import app.ui.PermissionHelper

/** Hands the permission request's result to the helper: granted when any one permission is (as hasPermissions). */
class PermissionResultCallback(val helper: PermissionHelper) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        helper.onResult(result.values.any { it })
    }
}
