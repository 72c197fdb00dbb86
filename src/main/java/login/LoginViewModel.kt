package login

import navigation.EventDispatcher
import navigation.NavigationCommand
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.events.SingleLiveEvent
import app.login.AuthDependencies
import app.login.SessionTokenRepository
import app.network.SdkServices
import auth.sso.EmailLoginForm
import auth.sso.LoginMethodPicker
import auth.sso.LoginSsoUseCase
import auth.sso.LoginSsoUseCase.StartLoginResult
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.auth.model.DescribeLoginParamsRequest
import com.fendefen.sdk.auth.model.IdentityProvider
import com.fendefen.sdk.config.model.Configuration
import errors.ServerException
import identity.IdentitySource
import kotlinx.coroutines.launch
import presenter.LegacyLoginPresenter
import screen.ScreenHost

/**
 * Drives the login screen through config fetch, email step, password or SSO login and user lookup.
 * It is the listener for the form, method picker, legacy presenter and screen host.
 */
class LoginViewModel(
    private val services: SdkServices,
    private val preferences: LoginPreferences,
    private val loginUseCase: LoginLegacyUseCase,
    internal val ssoHelper: LoginSsoUseCase,
    private val loginManager: SessionTokenRepository,
    private val logoutManager: AuthDependencies,
    private val navigator: EventDispatcher
) : ViewModel(), EmailLoginForm.Listener, LoginMethodPicker.Listener,
    LegacyLoginPresenter.Listener, ScreenHost.Listener {

    internal var configuration: Configuration? = null
    val state = MutableLiveData<LoginState>()
    val ssoIntentEvent = SingleLiveEvent<Intent>()

    init {
        // Fetching is set before the fetch is launched, so it is the first value observers see.
        state.i(ConfigStatus.Fetching)
        viewModelScope.launch { FetchServerConfigurationCoroutine(this@LoginViewModel) }
    }

    fun startLoginSso(hint: String?) {
        // SSO does nothing until configuration has loaded and the form is shown. The email is
        // taken from that form.
        val ssoUrl = configuration?.ssoUrl ?: return
        val domain: String = configuration?.currentDomain ?: return
        val s = state.value ?: return
        if (s !is LoginScreen.Form) return
        state.i(s.copy(loading = true))
        viewModelScope.launch {
            when (val result = ssoHelper.startLoginSso(ssoUrl, domain, s.email, hint)) {
                is StartLoginResult.IntentRedirect -> ssoIntentEvent.i(result.intent)
                is StartLoginResult.LogoutOutcome -> {
                    // State is read again after the suspending call because it may have changed
                    // meanwhile. The outcome is dropped unless the form is still shown.
                    val actualState = state.value
                    if (actualState is LoginScreen.Form) {
                        // As an expression this when must cover every outcome, so an unmapped new
                        // outcome fails to compile.
                        val error = when (result) {
                            StartLoginResult.LogoutOutcome.LoggedInOutcome -> LoginErrorReason.UNKNOWN
                            StartLoginResult.LogoutOutcome.LoggedOutOutcome -> LoginErrorReason.NO_INTERNET
                            StartLoginResult.LogoutOutcome.ErrorOutcome -> LoginErrorReason.CONFIGURATION_DISCOVERY
                        }
                        state.i(actualState.copy(loading = false, errorReason = error))
                    }
                }
            }
        }
    }

    override fun onLoginClicked(email: String, password: String) {
        // Empty fields are ignored with no state change. Whitespace-only input still goes through.
        if (email.isEmpty() || password.isEmpty()) return
        state.i(StatusCache.Loading)
        viewModelScope.launch {
            when (val result = loginUseCase.logUser(email, password)) {
                is LoginLegacyUseCase.Result.Success -> onTokenRetrieved(email, result.authenticationToken)
                is LoginLegacyUseCase.Result.Failure -> state.i(result.toLoginState())
            }
        }
    }

    override fun onProviderSelected(provider: IdentityProvider) =
        startLoginSso(provider.alias)

    override fun onNextClicked(email: String) {
        // A whitespace-only email is ignored, and nothing happens until a domain has loaded.
        if (email.isBlank()) return
        val domain = configuration?.currentDomain ?: return
        state.i(LoginScreen.Transient.Loading)
        viewModelScope.launch {
            try {
                val details = services.authApi.loginParams.describe(
                    DescribeLoginParamsRequest(domain, email)
                )
                val identitySource = details.identitySource
                val formState = LoginScreen.Form(
                    providers = details.idps,
                    localEnabled = identitySource != IdentitySource.EXTERNAL,
                    loading = false,
                    email = email,
                    errorReason = null
                )
                state.i(when {
                    // An external-only source with no providers leaves no way to sign in, since
                    // local login is disabled too.
                    identitySource == IdentitySource.EXTERNAL && formState.providers.isEmpty() ->
                        LoginScreen.Transient.Error(FetchFailure.SSO_ONLY_BUT_NO_IDP)
                    else -> formState
                })
            } catch (e: Exception) {
                // Only ServerException counts as a server error. Any other exception is reported
                // as no internet.
                state.i(
                    LoginScreen.Transient.Error(
                        when (e) {
                            is ServerException -> FetchFailure.SERVER_ERROR
                            else -> FetchFailure.NO_INTERNET
                        }
                    )
                )
            }
        }
    }

    override fun onRetry() {
        state.i(ConfigStatus.Fetching)
        viewModelScope.launch { FetchServerConfigurationCoroutine(this@LoginViewModel) }
    }

    override fun onDismissed() = startLoginSso(null)

    override fun onEmailLoginRequested() {
        state.i(LoginScreen.Transient.Error(null))
    }

    override fun onCleared() {
        // The auth service is disposed here, so ssoHelper must not be used after the model is
        // cleared.
        ssoHelper.authService.dispose()
    }

    internal fun onTokenRetrieved(email: String, token: AuthenticationToken) {
        // Email and token are stored before the user lookup. A failed lookup then drops the
        // session through logout.
        preferences.sharedPreferences.edit().putString("email", email).apply()
        loginManager.saveToken(token)
        viewModelScope.launch {
            try {
                val user = services.users.describeUser()
                loginManager.saveUser(user)
                // Signed in: go on to the company selection.
                navigator.dispatch(NavigationCommand.OverviewCommand.instance)
            } catch (e: Exception) {
                // The user could not be described: drop the session and report the error
                logoutManager.logout()
                // Only two states are expected here: the form after SSO, or Loading after a
                // password login. Any other state throws inside the coroutine.
                val current = state.value
                state.i(
                    when (current) {
                        is LoginScreen.Form -> current.copy(errorReason = LoginErrorReason.UNKNOWN)
                        is StatusCache.Loading -> StatusCache.Error.UnexpectedError
                        else -> throw IllegalStateException("Invalid state for describe user exception")
                    }
                )
            }
        }
    }

    /**
     * One-to-one mapping. The exhaustive when forces a case for every new failure.
     */
    private fun LoginLegacyUseCase.Result.Failure.toLoginState(): StatusCache.Error =
        when (this) {
            LoginLegacyUseCase.Result.Failure.NoInternet -> StatusCache.Error.NoInternet
            LoginLegacyUseCase.Result.Failure.ServerError -> StatusCache.Error.ServerError
            LoginLegacyUseCase.Result.Failure.TooManyAttempts -> StatusCache.Error.TooManyAttempts
            LoginLegacyUseCase.Result.Failure.InvalidCredentials -> StatusCache.Error.InvalidCredentials
            LoginLegacyUseCase.Result.Failure.AccountDisabled -> StatusCache.Error.AccountDisabled
            LoginLegacyUseCase.Result.Failure.UnexpectedError -> StatusCache.Error.UnexpectedError
        }

}
