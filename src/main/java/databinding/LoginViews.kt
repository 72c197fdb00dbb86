package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import form.EmailFormView
import ui.FetchServerConfigurationView

/** The views of fragment_login_content. */
class LoginViews(
    val fetchServerConfigurationView: FetchServerConfigurationView,
    val legacyLoginView: LegacyLoginView,
    val logo: ImageView,
    val backButton: ImageButton,
    val ssoView: SsoAuthView
)

/** legacy_login_view: email and password. */
class LegacyLoginView(
    val root: LinearLayout,
    val emailInput: TextInputEditText,
    val errorText: TextView,
    val loginButton: Button,
    val passwordInput: TextInputEditText,
    val progress: ProgressBar
)

/** sso_redirect: the identity providers of the entered email and the way back to the email step. */
class SsoRedirectView(
    val root: LinearLayout,
    val chooseLoginMethodButton: Button,
    val errorText: TextView,
    val errorLayout: LinearLayout,
    val progress: ProgressBar
)

/** sso_view: the email step and the login method picker. */
class SsoAuthView(
    val root: FrameLayout,
    val ssoChooseLoginMethodView: SsoRedirectView,
    val emailForm: EmailFormView
)
