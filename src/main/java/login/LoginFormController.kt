package login

import android.os.Bundle
import databinding.LoginViews
import legacy.LegacyLoginPresenter
import serverconfig.ScreenHost
import auth.sso.SsoLoginScreen

/**
 * Controller class creating the presenters of the login views.
 */
class LoginFormController(
    savedInstanceState: Bundle?,
    private val views: LoginViews,
    emailAddress: String?,
    listener: LoginViewModel
) {

    /**
     * Presenter of the server configuration view
     */
    val serverConfigPresenter = ScreenHost(views.fetchServerConfigurationView, listener)

    /**
     * Presenters of the legacy and SSO login views
     */
    val legacyLoginPresenter = LegacyLoginPresenter(views.legacyLoginView, listener)
    /**
     * The fragment feeds every state change to this presenter.
     */
    val ssoPresenter = SsoLoginScreen(views.ssoView, listener)

    /**
     * Both fields get the same address. Skipping this on restore keeps text the user already
     * typed.
     */
    init {
        // Prefill the email fields only on first creation
        if (savedInstanceState == null) {
            views.legacyLoginView.emailInput.setText(emailAddress)
            views.ssoView.emailForm.emailInput.setText(emailAddress)
        }
    }

}
