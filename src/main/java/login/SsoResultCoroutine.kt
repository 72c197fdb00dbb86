/*
 * Resumes single sign-on after the activity started from ssoIntentEvent returns. The ssoHelper's
 * interpretation of the Intent either completes sign-in through onTokenRetrieved or updates the
 * Form.
 */
package login

import android.content.Intent
import androidx.lifecycle.viewModelScope
import auth.sso.LoginSsoUseCase.LoginSsoResult
import kotlinx.coroutines.launch

internal fun LoginViewModel.onSsoResult(intent: Intent?) {
    viewModelScope.launch {
        // A result that arrives when the state is not a Form is dropped.
        val s = state.value as? LoginState.Form ?: return@launch
        state.setValue(when (val result = ssoHelper.onActivityResult(intent)) {
            is LoginSsoResult.Authenticated -> {
                onTokenRetrieved(s.email, result.authenticationToken)
                // The early return skips setValue so that the state set by onTokenRetrieved
                // stands.
                return@launch
            }
            // Cancelling clears loading and any earlier error so the user can try again.
            LoginSsoResult.Cancelled -> s.copy(loading = false, errorReason = null)
            LoginSsoResult.Failed -> s.copy(
                loading = false,
                errorReason = LoginErrorReason.UNKNOWN
            )
        })
    }
}
