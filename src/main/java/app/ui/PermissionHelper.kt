/*
 * Checks CHECK_PERMISSIONS_SINGLE_CHOICE for a fragment and reports through onResult. If the
 * permissions are already granted it reports at once; otherwise it goes through a launcher whose
 * callback is PermissionResultCallback. When a rationale is due, it shows a dialog whose positive
 * button relaunches the request through PositiveClickAction.
 */
package app.ui

import com.fendefen.infield.R
import android.content.DialogInterface
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.location.hasPermissions
import permission.PermissionResultCallback

class PermissionHelper(
    val fragment: Fragment,
    val onResult: (Boolean) -> Unit
) {
    /**
     * registerForActivityResult runs at construction. The helper must therefore be built while the
     * fragment can still register, such as during its initialization or onCreate.
     */
    val permissionLauncher =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this)
        )

    fun checkAndRequest(rationale: String?) {
        val permissions = CHECK_PERMISSIONS_SINGLE_CHOICE
        val host = fragment

        if (host.hasPermissions(permissions)) {
            onResult(true)
            return
        }

        var showRationale = false
        // One permission needing a rationale is enough, and a fragment without a host counts as no rationale.
        for (permission in permissions) {
            if (host.shouldShowRequestPermissionRationale(permission)) {
                showRationale = true
                break
            }
        }

        // In the rationale case, a null or blank string returns without a dialog or a launch, so
        // onResult is not called.
        if (showRationale) {
            val str = rationale
            if (str != null) {
                if (!str.isBlank()) {
                    val action = PositiveClickAction(this)

                    val builder = androidx.appcompat.app.AlertDialog.Builder(host.requireContext())

                    val listener: DialogInterface.OnClickListener = PositiveClickListener(action)

                    builder.setMessage(str)
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.setPositiveButton(R.string.ok, listener)
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        } else {
            permissionLauncher.launch(permissions)
        }
    }
}
