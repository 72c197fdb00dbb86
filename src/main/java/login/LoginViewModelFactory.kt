/*
 * Builds a LoginViewModel for ViewModelProvider, gathering its collaborators from the
 * SessionProvider component, the SessionDelegate singleton, Koin and the given Context. modelClass
 * is not consulted, and the result is cast unchecked to T.
 */
package login

import navigation.EventDispatcher
import org.koin.core.context.GlobalContext
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.SessionProvider
import auth.sso.LoginSsoUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import app.login.SessionDelegate

internal class LoginViewModelFactory(
    private val component: SessionProvider,
    private val context: Context,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val sdkServices = component.timeSource
        val loginUseCase = LoginLegacyUseCase(sdkServices.authApi)
        // SessionDelegate.instance must be set before create runs, or the !! throws a
        // NullPointerException.
        val ssoHelper = LoginSsoUseCase(
            context,
            sdkServices,
            SessionDelegate.instance!!.storeSource.value,
            SessionDelegate.instance!!.configSource.value,
            component.uri
        )
        // These private preferences are where onTokenRetrieved later stores the signed-in email.
        val preferences = LoginPreferences(
            context.getSharedPreferences("login_module_preferences", Context.MODE_PRIVATE)
        )
        val loginManager = component.store
        val logoutManager = SessionDelegate.instance!!.logoutSource.value
        return LoginViewModel(
            sdkServices,
            preferences,
            loginUseCase,
            ssoHelper,
            loginManager,
            logoutManager,
            GlobalContext.get().get<EventDispatcher>()
        ) as T
    }
}
