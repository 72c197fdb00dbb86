package auth.sso

import login.LoginViewModel
import scheduling.DefaultSchedulerFactory

class EmailLoginForm(private val binding: DefaultSchedulerFactory, listener: LoginViewModel) {
    private val listener: Listener = listener

    init {

        // The keyboard's Next action and a button click both lead to submit.
        binding.transportProvider.setOnEditorActionListener(EmailSubmitListener(this))
        binding.workStoreProvider.setOnClickListener(SubmitClickListener(this))
    }

    fun submit() {
        val context = binding.transportProvider.context
        hideKeyboard(context, binding.transportProvider)
        // Null text becomes an empty string. The email is passed on unvalidated.
        listener.onEmailSubmitted(binding.transportProvider.text?.toString() ?: "")
    }

    interface Listener {
        fun onEmailSubmitted(email: String)
    }
}
