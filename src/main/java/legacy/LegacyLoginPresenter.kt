/*
 * Drives the email and password view from LoginState: render shows or hides each part, and a click
 * on the login button passes the typed email and password to the view model through Listener.
 */
package legacy

import androidx.core.view.isVisible
import com.fendefen.infield.R
import databinding.LegacyLoginView
import login.LoginState
import login.LoginViewModel

/**
 * Presenter of the email and password view, shown when the server or the entered email allows a
 * password login.
 */
class LegacyLoginPresenter(private val view: LegacyLoginView, listener: LoginViewModel) {
    private val listener: Listener = listener

    init {
        view.loginButton.setOnClickListener {
            // The text is read at click time, not when the listener is bound; a null field text is
            // sent as an empty string.
            this.listener.onLoginClicked(view.emailInput.text?.toString() ?: "", view.passwordInput.text?.toString() ?: "")
        }
    }

    fun render(state: LoginState) {
        // For example, a Form with localEnabled false hides the view, and so do Fetching and the
        // email steps.
        view.root.isVisible = state is LoginState.Ready || state is LoginState.Loading || state is LoginState.Error ||
            (state is LoginState.Form && state.localEnabled)
        if (state is LoginState.Form) view.emailInput.setText(state.email)
        view.progress.isVisible = state is LoginState.Loading
        view.loginButton.isEnabled = state !is LoginState.Loading
        view.errorText.isVisible = state is LoginState.Error
        // The when is exhaustive over Error, so a new constant fails to compile until it gets a
        // message.
        if (state is LoginState.Error) view.errorText.setText(
            when (state) {
                LoginState.Error.AccountBlocked -> R.string.login_error_account_blocked
                LoginState.Error.AccountLocked -> R.string.login_error_account_locked
                LoginState.Error.AccountTooOldPass -> R.string.login_error_password_too_old
                LoginState.Error.UnknownUserOrInvalidPass -> R.string.login_error_invalid_credentials
                LoginState.Error.UnexpectedError, LoginState.Error.Unspecified -> R.string.login_error_unknown
            }
        )
    }

    interface Listener {
        fun onLoginClicked(email: String, password: String)
    }
}
