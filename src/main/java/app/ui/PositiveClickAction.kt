package app.ui

/**
 * This relaunches the request for LoginViewModel.permissions when used as the rationale dialog's
 * click action.
 */
class PositiveClickAction(val owner: PermissionHelper) : () -> Unit {
    override fun invoke() {
        val request = LoginViewModel.permissions
        owner.permissionLauncher.a(request)
    }
}
