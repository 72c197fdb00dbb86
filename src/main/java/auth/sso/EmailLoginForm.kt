/*
 * Email step of sign-in: the keyboard's next action and the next button both call submit, which
 * hides the keyboard and hands the typed email, or an empty string, to the listener.
 */
package auth.sso

import login.LoginViewModel
import form.EmailFormView

class EmailLoginForm(private val binding: EmailFormView, listener: LoginViewModel) {
    private val listener: Listener = listener

    init {

        binding.emailInput.setOnEditorActionListener(EmailSubmitListener(this))
        binding.nextButton.setOnClickListener(SubmitClickListener(this))
    }

    fun submit() {
        val context = binding.emailInput.context
        hideKeyboard(context, binding.emailInput)
        listener.onNextClicked(binding.emailInput.text?.toString() ?: "")
    }

    interface Listener {
        fun onNextClicked(email: String)
    }
}
