/*
 * Draws a LoginState onto the email form and the login-method picker. Both are built on
 * construction, so their buttons report to the view model.
 */
package auth.sso

import androidx.core.view.isVisible
import com.fendefen.infield.R
import databinding.SsoAuthView
import login.FetchFailure
import login.LoginErrorReason
import login.LoginState
import login.LoginViewModel

class SsoLoginScreen(private val views: SsoAuthView, listener: LoginViewModel) {
    val methodPicker = LoginMethodPicker(views.ssoChooseLoginMethodView, listener)
    val emailForm = EmailLoginForm(views.emailForm, listener)

    /** Shows the email step, or the login methods of the entered email. */
    fun render(state: LoginState) {
        val form = views.emailForm
        // The form shows while the email is typed and while it is being checked; during the check
        // a spinner shows and the button is off.
        form.root.isVisible = state is LoginState.EmailForm || state is LoginState.EmailLoading
        form.progress.isVisible = state is LoginState.EmailLoading
        form.nextButton.isEnabled = state !is LoginState.EmailLoading
        // Errors come only from EmailForm, so an EmailLoading state always hides the message.
        val emailError = (state as? LoginState.EmailForm)?.error
        form.errorText.isVisible = emailError != null
        if (emailError != null) form.errorText.setText(
            when (emailError) {
                FetchFailure.SSO_ONLY_BUT_NO_IDP -> R.string.login_error_sso_no_idp
                FetchFailure.SERVER_ERROR -> R.string.login_error_server
                FetchFailure.NO_INTERNET -> R.string.login_error_no_internet
            }
        )
        val picker = views.ssoChooseLoginMethodView
        picker.root.isVisible = state is LoginState.Form
        views.root.isVisible = form.root.isVisible || picker.root.isVisible
        // For other states, the picker's progress and error views keep their last values, unseen
        // while the picker root is hidden.
        if (state !is LoginState.Form) return
        // While a sign-in starts, a second tap would open a second sign-in page.
        methodPicker.showProviders(state.providers, enabled = !state.loading)
        picker.progress.isVisible = state.loading
        picker.errorLayout.isVisible = state.errorReason != null
        if (state.errorReason != null) picker.errorText.setText(
            when (state.errorReason) {
                LoginErrorReason.UNKNOWN -> R.string.login_error_unknown
                LoginErrorReason.NO_INTERNET -> R.string.login_error_no_internet
                LoginErrorReason.CONFIGURATION_DISCOVERY -> R.string.login_error_sso_discovery
            }
        )
    }
}
