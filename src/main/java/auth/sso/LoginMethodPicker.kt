package auth.sso

import android.widget.Button
import com.fendefen.sdk.auth.model.IdentityProvider
import databinding.SsoRedirectView
import login.LoginViewModel

/**
 * The view model is held only as a Listener.
 */
class LoginMethodPicker(val view: SsoRedirectView, listener: LoginViewModel) {
    val listener: Listener = listener
    private val providerButtons = ArrayList<Button>()

    init {
        // chooseLoginMethodButton requests email login; each provider gets its own button.
        val emailListener = EmailOptionClickListener(this)
        view.chooseLoginMethodButton.setOnClickListener(emailListener)
    }

    /** One button a provider, above the other views, in the order given; none takes a tap unless [enabled]. */
    fun showProviders(providers: List<IdentityProvider>, enabled: Boolean) {
        providerButtons.forEach { view.root.removeView(it) }
        providerButtons.clear()
        providers.forEachIndexed { index, provider ->
            val button = Button(view.root.context)
            button.text = provider.displayName
            button.isEnabled = enabled
            button.setOnClickListener(ProviderClickListener(this, provider))
            view.root.addView(button, index)
            providerButtons.add(button)
        }
    }

    interface Listener {
        fun onProviderSelected(provider: IdentityProvider)
        fun onEmailLoginRequested()
        fun onDismissed()
    }
}
