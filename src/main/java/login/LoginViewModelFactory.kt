package login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.SessionProvider
import auth.sso.LoginSsoUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import session.SessionHolder

internal class LoginViewModelFactory(
    private val component: SessionProvider,
    private val context: Context,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and a LoginViewModel is always built, so this factory must only be
     * asked for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val sdkServices = component.genericSdkServices
        val loginUseCase = LoginLegacyUseCase(sdkServices.authApi)
        // SessionHolder.instance must be set before create runs, or the !! throws a
        // NullPointerException.
        val ssoHelper = LoginSsoUseCase(
            context,
            sdkServices,
            SessionHolder.instance!!.storeSource.value,
            SessionHolder.instance!!.configSource.value,
            component.uri
        )
        // This private file keeps the last used email under the key "email".
        val preferences = LoginPreferences(
            context.getSharedPreferences("login_module_preferences", Context.MODE_PRIVATE)
        )
        val loginManager = component.sessionTokenManager
        val logoutManager = SessionHolder.instance!!.logoutSource.value
        return LoginViewModel(
            sdkServices,
            preferences,
            loginUseCase,
            ssoHelper,
            loginManager,
            logoutManager
        ) as T
    }
}
