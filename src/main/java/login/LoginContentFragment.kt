/*
 * Hosts the login screen. When the view is created, it looks up each child view of the layout,
 * groups them into binding holders and hands them to LoginFormController. The controller's three
 * presenters each render every LoginState emitted by the shared LoginViewModel. SSO intents
 * emitted by the view model are launched through an activity result launcher, and their results go
 * back through onSsoResult. The back button cancels through the parent fragment, while system back
 * presses act on the view model's state.
 */
package login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import coil.load
import com.fendefen.infield.R
import com.google.android.material.textfield.TextInputEditText
import app.login.SessionDelegate
import databinding.LegacyLoginView
import databinding.LoginViews
import databinding.SsoAuthView
import databinding.SsoRedirectView
import form.EmailFormView
import navigation.BackPressHandler
import auth.sso.AuthResultContract
import ui.FetchServerConfigurationView

/**
 * Fragment displaying the login views.
 */
class LoginContentFragment : Fragment(R.layout.fragment_login_content), BackPressHandler {

    /**
     * The factory dereferences SessionDelegate.instance with !!, so the view model must not be
     * first requested before that instance is set; it receives the application context rather than
     * the fragment's.
     */
    private val viewModel by viewModels<LoginViewModel> { LoginViewModelFactory(SessionDelegate.instance!!, requireContext().applicationContext) }

    /**
     * Callback the parent fragment must implement; onCancel runs when the back button in the login
     * content is clicked.
     */
    interface Listener {
        fun onCancel()
    }

    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching throws IllegalArgumentException unless the parent fragment implements
        // Listener, and requireParentFragment itself throws if this fragment has no parent
        // fragment.
        require(requireParentFragment() is Listener) {
            "Parent hosting LoginContentFragment must implement LoginContentFragment.Listener"
        }
        listener = requireParentFragment() as Listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every lookup uses findRequiredView, so a missing ID fails at once with the resource
        // name; the later casts to LinearLayout and FrameLayout also assume those root types in
        // the layout.
        val loginContent = view.findRequiredView<View>(R.id.login_content)

        val fetchServerConfiguration = loginContent.findRequiredView<View>(R.id.fetch_server_configuration_view)
        // The IDs error_text and progress repeat in several subviews, so each lookup is scoped to
        // its own parent to get the right instance.
        val fetchErrorText = fetchServerConfiguration.findRequiredView<TextView>(R.id.error_text)
        val fetchProgress = fetchServerConfiguration.findRequiredView<ProgressBar>(R.id.progress)
        val retryButton = fetchServerConfiguration.findRequiredView<Button>(R.id.retry_button)
        val fetchServerConfigurationView = FetchServerConfigurationView(
            fetchServerConfiguration as LinearLayout,
            fetchErrorText,
            fetchProgress,
            retryButton
        )

        val legacyLogin = loginContent.findRequiredView<View>(R.id.legacy_login_view)
        val emailInput = legacyLogin.findRequiredView<TextInputEditText>(R.id.legacy_email_input)
        val legacyErrorText = legacyLogin.findRequiredView<TextView>(R.id.error_text)
        val loginButton = legacyLogin.findRequiredView<Button>(R.id.login_button)
        val passwordInput = legacyLogin.findRequiredView<TextInputEditText>(R.id.password_input)
        val legacyProgress = legacyLogin.findRequiredView<ProgressBar>(R.id.progress)
        val legacyLoginView = LegacyLoginView(
            legacyLogin as LinearLayout,
            emailInput,
            legacyErrorText,
            loginButton,
            passwordInput,
            legacyProgress
        )

        val logo = loginContent.findRequiredView<ImageView>(R.id.logo)
        val backButton = loginContent.findRequiredView<ImageButton>(R.id.back_button)

        val sso = loginContent.findRequiredView<View>(R.id.sso_view)
        val ssoRedirect = sso.findRequiredView<View>(R.id.sso_redirect)
        val ssoButton = ssoRedirect.findRequiredView<Button>(R.id.sso_button)
        val ssoErrorText = ssoRedirect.findRequiredView<TextView>(R.id.error_text)
        val ssoErrorLayout = ssoRedirect.findRequiredView<LinearLayout>(R.id.error_layout)
        val ssoProgress = ssoRedirect.findRequiredView<ProgressBar>(R.id.progress)
        val ssoRedirectView = SsoRedirectView(
            ssoRedirect as LinearLayout,
            ssoButton,
            ssoErrorText,
            ssoErrorLayout,
            ssoProgress
        )

        val emailForm = sso.findRequiredView<View>(R.id.email_form)
        val ssoEmailInput = emailForm.findRequiredView<TextInputEditText>(R.id.email_input)
        val emailErrorText = emailForm.findRequiredView<TextView>(R.id.error_text)
        val nextButton = emailForm.findRequiredView<Button>(R.id.next_button)
        val emailProgress = emailForm.findRequiredView<ProgressBar>(R.id.progress)
        val emailFormView = EmailFormView(
            emailForm as LinearLayout,
            ssoEmailInput,
            emailErrorText,
            nextButton,
            emailProgress
        )

        // The redirect view and the email form both live inside the sso_view container and are
        // wrapped together here.
        val ssoView = SsoAuthView(sso as FrameLayout, ssoRedirectView, emailFormView)
        val loginViews = LoginViews(fetchServerConfigurationView, legacyLoginView, logo, backButton, ssoView)

        // Presenters of the login views
        val emailAddress = viewModel.preferences.sharedPreferences.getString("email", "")!!
        // The email is read from preferences key email, with an empty string when absent; the
        // controller writes it into both email fields only when savedInstanceState is null, so
        // restored input is left alone on recreation.
        val controller = LoginFormController(
            savedInstanceState = savedInstanceState,
            views = loginViews,
            emailAddress = emailAddress,
            listener = viewModel
        )
        // Load the logo
        val logoUrl = viewModel.services.baseUrl.toString() + "domain-assets/images/logo-hrz.svg"
        // The path is appended to baseUrl's string form, so baseUrl needs a trailing slash: a base
        // ending in "/" gives ".../domain-assets/images/logo-hrz.svg", while one without it would
        // merge the last segment with "domain-assets".
        logo.load(logoUrl)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view never renders into old views. Each presenter renders its own views.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            controller.serverConfigPresenter.render(state)
            controller.legacyLoginPresenter.render(state)
            controller.ssoPresenter.render(state)
        }

        // This ends the whole login through the parent rather than stepping back between login
        // states.
        backButton.setOnClickListener {
            listener?.onCancel()
        }

        // Launch the SSO authentication when requested
        viewModel.ssoIntentEvent.observe(viewLifecycleOwner) { intent ->
            resultLauncher.launch(intent)
        }
    }

    /**
     * Registered as a property initializer, so registration happens during fragment construction,
     * before the fragment is started, as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(AuthResultContract()) { result ->
        viewModel.onSsoResult(result)
    }

    /**
     * Consumes the back press while an SSO step is active, returning to the SSO form
     * when that step is not cancellable.
     */
    override fun onBackPressed(): Boolean {
        val currentState = viewModel.state.value
        // Active with cancellable true keeps its state but still consumes the press; cancellable
        // false resets to EmailForm(null); Ready or any error state returns false so the host
        // handles it.
        if (currentState is LoginState.Active) {
            if (!currentState.cancellable) {
                viewModel.state.value = LoginState.EmailForm(null)
            }
            return true
        }
        return false
    }

    // Finds a required child view or throws when it is missing
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
