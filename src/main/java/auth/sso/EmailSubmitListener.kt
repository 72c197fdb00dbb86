/*
 * Submits the email form on the keyboard's next action and consumes it; other actions return
 * false, so the system handles them.
 */
package auth.sso

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EmailSubmitListener(private val form: EmailLoginForm) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) =
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                form.submit()
                true
            } else false
}
