/*
 * Shows the server configuration view only while LoginState is Fetching or FetchError; a click on
 * the retry button calls the view model's onRetry through the presenter's own Listener.
 */
package serverconfig

import androidx.core.view.isVisible
import com.fendefen.infield.R
import login.LoginState
import login.LoginViewModel
import ui.FetchServerConfigurationView

/**
 * Presenter of the server configuration view: progress while fetching, the error and retry when
 * fetching failed.
 */
class ScreenHost(private val view: FetchServerConfigurationView, listener: LoginViewModel) {
    /**
     * The view model is held as a Listener, so only onRetry is reachable from here.
     */
    private val listener: Listener = listener

    init {
        view.retryButton.setOnClickListener { this.listener.onRetry() }
    }

    fun render(state: LoginState) {
        // Any other state hides the whole view, together with its progress, error text and retry
        // button.
        view.root.isVisible = state is LoginState.Fetching || state is LoginState.FetchError
        view.progress.isVisible = state is LoginState.Fetching
        view.errorText.isVisible = state is LoginState.FetchError
        view.retryButton.isVisible = state is LoginState.FetchError
        // Each FetchError constant maps to one message; the exhaustive when fails to compile if a
        // constant is added without one.
        if (state is LoginState.FetchError) view.errorText.setText(
            when (state) {
                LoginState.FetchError.NetworkError -> R.string.login_error_no_internet
                LoginState.FetchError.UnknownError -> R.string.login_error_unknown
                LoginState.FetchError.Unreachable -> R.string.login_error_server_unreachable
            }
        )
    }

    interface Listener {
        fun onRetry()
    }
}
