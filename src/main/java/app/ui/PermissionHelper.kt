package app.ui

import T1.i_2
import android.content.DialogInterface
import app.location.IoUtils
import permission.PermissionResultCallback

class PermissionHelper(
    val fragment: i_2,
    val onResult: (Boolean) -> Unit
) {
    val permissionLauncher =
        fragment.o(
            PermissionResultCallback(this),
            g.b_2()
        )

    fun checkAndRequest(rationale: String?) {
        val permissions = LoginViewModel.permissions
        val host = fragment

        // If the permissions are already granted, onResult gets true and no request is launched.
        if (IoUtils.hasPermissions(host, permissions)) {
            onResult(true)
            return
        }

        var showRationale = false
        // One permission needing a rationale is enough, and a null J_3 counts as no rationale.
        for (permission in permissions) {
            val hostCallback = host.J_3
            if (hostCallback != null && hostCallback.F(permission)) {
                showRationale = true
                break
            }
        }

        // If a rationale is needed but the text is null or blank, nothing is shown, no request is
        // launched and onResult is never called.
        if (showRationale) {
            val str = rationale
            if (str != null) {
                if (!str.isBlank()) {
                    val action = PositiveClickAction(this)

                    val builder = androidx.appcompat.app.b_2.a_2(host.S())

                    val listener: DialogInterface.OnClickListener = PositiveClickListener(action)

                    val elements = builder.a
                    elements.f = str
                    elements.i = elements.a.getText(2131820596)
                    elements.j = null
                    elements.g = elements.a.getText(2131820842)
                    elements.h = listener
                    val dialog = builder.a()
                    dialog.show()
                }
            }
        } else {
            permissionLauncher.a(permissions)
        }
    }
}
