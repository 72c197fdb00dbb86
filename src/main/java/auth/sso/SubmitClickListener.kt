/*
 * Submits the email form when the next button is tapped.
 */
package auth.sso

import android.view.View

class SubmitClickListener(private val form: EmailLoginForm) : View.OnClickListener {
    override fun onClick(v: View?) {
        form.submit()
    }
}
