/*
 * Drives the login screen as a state machine held in state. It starts in Fetching and runs
 * fetchServerConfiguration, then moves through EmailForm and EmailLoading to a Form built from the
 * server's login parameters. From the Form the user signs in either by email and password or by
 * single sign-on. The SSO path emits an Intent through ssoIntentEvent and resumes in onSsoResult.
 * Both paths meet in onTokenRetrieved, which stores the email, token and user before dispatching
 * navigation. Most actions do nothing unless configuration and the expected current state are
 * present.
 */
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
import auth.AuthManager
import auth.sso.EmailLoginForm
import auth.sso.LoginMethodPicker
import auth.sso.LoginSsoUseCase
import auth.sso.LoginSsoUseCase.StartLoginResult
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.auth.model.DescribeLoginParamsRequest
import com.fendefen.sdk.auth.model.IdentityProvider
import com.fendefen.sdk.config.model.Configuration
import com.fendefen.sdk.users.model.DescribeUserRequest
import errors.ServerException
import com.fendefen.sdk.auth.model.IdentitySource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import legacy.LegacyLoginPresenter
import org.koin.core.context.GlobalContext
import serverconfig.ScreenHost

class LoginViewModel internal constructor(
    internal val services: SdkServices,
    internal val preferences: LoginPreferences,
    private val loginUseCase: LoginLegacyUseCase,
    internal val ssoHelper: LoginSsoUseCase,
    private val loginManager: SessionTokenRepository,
    private val logoutManager: AuthDependencies,
    private val navigator: EventDispatcher
) : ViewModel(), EmailLoginForm.Listener, LoginMethodPicker.Listener,
    LegacyLoginPresenter.Listener, ScreenHost.Listener {

    /**
     * startLoginSso and onNextClicked read this, and while it is null both return without changing
     * state.
     */
    internal var configuration: Configuration? = null
    val state = MutableLiveData<LoginState>()
    val ssoIntentEvent = SingleLiveEvent<Intent>()

    init {
        // Fetching is set before the fetch is launched so the view shows progress from the first
        // observation.
        state.setValue(LoginState.Fetching)
        viewModelScope.launch { fetchServerConfiguration() }
    }

    /**
     * Needs ssoUrl, currentDomain and a current Form state, otherwise it returns silently; hint is
     * a provider alias, or null when called from onDismissed.
     */
    fun startLoginSso(hint: String?) {
        val ssoUrl = configuration?.ssoUrl ?: return
        val domain: String = configuration?.currentDomain ?: return
        val s = state.value ?: return
        if (s !is LoginState.Form) return
        // The captured form s supplies the email and is the base of the loading copy shown while
        // ssoHelper suspends.
        state.setValue(s.copy(loading = true))
        viewModelScope.launch {
            when (val result = ssoHelper.startLoginSso(ssoUrl, domain, s.email, hint)) {
                is StartLoginResult.IntentRedirect -> ssoIntentEvent.setValue(result.intent)
                is StartLoginResult.LogoutOutcome -> {
                    // State is read again after the suspending call because it may have changed
                    // meanwhile, and the error is applied only if it is still a Form.
                    val actualState = state.value
                    if (actualState is LoginState.Form) {
                        val error = when (result) {
                            StartLoginResult.LogoutOutcome.LoggedInOutcome -> LoginErrorReason.UNKNOWN
                            StartLoginResult.LogoutOutcome.LoggedOutOutcome -> LoginErrorReason.NO_INTERNET
                            StartLoginResult.LogoutOutcome.ErrorOutcome -> LoginErrorReason.CONFIGURATION_DISCOVERY
                        }
                        state.setValue(actualState.copy(loading = false, errorReason = error))
                    }
                }
            }
        }
    }

    override fun onLoginClicked(email: String, password: String) {
        // An empty email or password is ignored rather than reported as an error.
        if (email.isEmpty() || password.isEmpty()) return
        state.setValue(LoginState.Loading)
        viewModelScope.launch {
            // On success the Loading state is kept until onTokenRetrieved navigates or sets its
            // own error; a failure becomes an Error state through toLoginState.
            when (val result = loginUseCase.logUser(email, password)) {
                is LoginLegacyUseCase.LogUserResult.Success -> onTokenRetrieved(email, result.authenticationToken)
                is LoginLegacyUseCase.LogUserResult.Failure -> state.setValue(result.toLoginState())
            }
        }
    }

    override fun onProviderSelected(provider: IdentityProvider) =
        startLoginSso(provider.alias)

    override fun onNextClicked(email: String) {
        // An email of only spaces is ignored here, which is stricter than the isEmpty check in
        // onLoginClicked.
        if (email.isBlank()) return
        val domain = configuration?.currentDomain ?: return
        state.setValue(LoginState.EmailLoading)
        viewModelScope.launch {
            try {
                val details = services.authApi.loginParams.describe(
                    DescribeLoginParamsRequest(domain, email)
                )
                val identitySource = details.identitySource
                // localEnabled is false only for an EXTERNAL identity source, so password login is
                // offered for every other source.
                val formState = LoginState.Form(
                    providers = details.idps,
                    localEnabled = identitySource != IdentitySource.EXTERNAL,
                    loading = false,
                    email = email,
                    errorReason = null
                )
                state.setValue(when {
                    // An EXTERNAL source with no identity providers leaves no way to sign in, so
                    // the email form returns with SSO_ONLY_BUT_NO_IDP instead of an empty Form.
                    identitySource == IdentitySource.EXTERNAL && formState.providers.isEmpty() ->
                        LoginState.EmailForm(FetchFailure.SSO_ONLY_BUT_NO_IDP)
                    else -> formState
                })
            } catch (e: Exception) {
                // A ServerException maps to SERVER_ERROR, and any other exception is reported as
                // NO_INTERNET.
                state.setValue(
                    LoginState.EmailForm(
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
        state.setValue(LoginState.Fetching)
        viewModelScope.launch { fetchServerConfiguration() }
    }

    override fun onDismissed() = startLoginSso(null)

    override fun onEmailLoginRequested() {
        state.setValue(LoginState.EmailForm(null))
    }

    override fun onCleared() {
        ssoHelper.authService.dispose()
    }

    internal fun onTokenRetrieved(email: String, token: AuthenticationToken) {
        // The email is saved under the key "email" in the login preferences before the token is
        // stored.
        preferences.sharedPreferences.edit().putString("email", email).apply()
        loginManager.saveToken(token)
        // The AuthManager comes from the Koin global context, and its listener is optional, so
        // nothing is notified when it is null.
        GlobalContext.get().get<AuthManager>().listener?.invoke(true)
        viewModelScope.launch {
            try {
                // The user is described only after the token is saved, so this request runs with
                // the new session.
                val user = services.users.describeUser(DescribeUserRequest(null, true))
                loginManager.saveUser(user)
                // Signed in: go on to the company selection.
                navigator.dispatch(NavigationCommand.OverviewCommand.instance)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cleared ViewModel does not log the user out
                // or touch state.
                throw e
            } catch (e: Exception) {
                // The user could not be described: drop the session and report the error
                logoutManager.logout()
                // Loading here means the password path and Form means the SSO path; any other
                // state throws IllegalStateException inside the coroutine.
                val current = state.value
                state.setValue(
                    when (current) {
                        is LoginState.Form -> current.copy(loading = false, errorReason = LoginErrorReason.UNKNOWN)
                        is LoginState.Loading -> LoginState.Error.UnexpectedError
                        else -> throw IllegalStateException("Invalid state for describe user exception")
                    }
                )
            }
        }
    }

    /**
     * Each failure maps one to one to the Error of the same name; the when is exhaustive, so a new
     * failure case needs a branch here.
     */
    private fun LoginLegacyUseCase.LogUserResult.Failure.toLoginState(): LoginState.Error =
        when (this) {
            LoginLegacyUseCase.LogUserResult.Failure.AccountBlocked -> LoginState.Error.AccountBlocked
            LoginLegacyUseCase.LogUserResult.Failure.AccountLocked -> LoginState.Error.AccountLocked
            LoginLegacyUseCase.LogUserResult.Failure.AccountTooOldPass -> LoginState.Error.AccountTooOldPass
            LoginLegacyUseCase.LogUserResult.Failure.UnknownUserOrInvalidPass -> LoginState.Error.UnknownUserOrInvalidPass
            LoginLegacyUseCase.LogUserResult.Failure.UnexpectedError -> LoginState.Error.UnexpectedError
            LoginLegacyUseCase.LogUserResult.Failure.Unspecified -> LoginState.Error.Unspecified
        }

}
