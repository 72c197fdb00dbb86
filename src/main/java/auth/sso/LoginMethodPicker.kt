package auth.sso

import com.fendefen.sdk.auth.model.IdentityProvider
import databinding.SsoAuthView
import login.LoginViewModel

/**
 * The view model is held only as a Listener.
 */
class LoginMethodPicker(val view: SsoAuthView, listener: LoginViewModel) {
    val listener: Listener = listener

    init {
        // Only chooseLoginMethodButton is wired here, and it requests email login.
        val emailListener = EmailOptionClickListener(this)
        view.chooseLoginMethodButton.setOnClickListener(emailListener)
    }

    interface Listener {
        fun onProviderSelected(provider: IdentityProvider)
        fun onEmailLoginRequested()
        fun onDismissed()
    }
}
