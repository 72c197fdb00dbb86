package login

import android.content.Intent
import androidx.lifecycle.viewModelScope
import auth.sso.LoginSsoUseCase.LoginSsoResult
import kotlinx.coroutines.launch

internal fun LoginViewModel.onSsoActivityResult(intent: Intent) {
    viewModelScope.launch {
        // The result is ignored unless the form is shown.
        val s = state.value as? LoginScreen.Form ?: return@launch
        state.i(when (val result = ssoHelper.handleAuthResponse(intent)) {
            is LoginSsoResult.Authenticated -> {
                // onTokenRetrieved sets the next state, so the launch returns before setting one
                // here.
                onTokenRetrieved(s.email, result.token)
                return@launch
            }
            LoginSsoResult.Cancelled -> s.copy(loading = false, errorReason = null)
            LoginSsoResult.Failed -> s.copy(
                loading = false,
                errorReason = LoginErrorReason.UNKNOWN
            )
        })
    }
}
