package auth.sso

import databinding.ResolveContext
import login.LoginViewModel

/**
 * Both parts report to the same view model as their Listener.
 */
class SsoLoginScreen(private val views: ResolveContext, listener: LoginViewModel) {
    val methodPicker = LoginMethodPicker(views.ssoChooseLoginMethodView, listener)
    val emailForm = EmailLoginForm(views.ssoEnterMailView, listener)
}
