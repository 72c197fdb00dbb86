package app.ui

/**
 * This relaunches the request for CHECK_PERMISSIONS_SINGLE_CHOICE when used as the rationale dialog's
 * click action.
 */
class PositiveClickAction(val owner: PermissionHelper) : () -> Unit {
    override fun invoke() {
        val request = CHECK_PERMISSIONS_SINGLE_CHOICE
        owner.permissionLauncher.launch(request)
    }
}
