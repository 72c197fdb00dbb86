/*
 * Each provider button gets its own listener, so a tap reports the provider that button was built
 * with.
 */
package auth.sso

import android.view.View
import com.fendefen.sdk.auth.model.IdentityProvider

class ProviderClickListener(private val picker: LoginMethodPicker, val provider: IdentityProvider) : View.OnClickListener {
    override fun onClick(v: View?) {
        picker.listener.onProviderSelected(provider)
    }
}
