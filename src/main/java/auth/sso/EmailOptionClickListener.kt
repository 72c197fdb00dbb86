/*
 * Reports a tap to the picker's listener as an email-login request.
 */
package auth.sso

import android.view.View

class EmailOptionClickListener(private val picker: LoginMethodPicker) : View.OnClickListener {
    override fun onClick(v: View?) {
        picker.listener.onEmailLoginRequested()
    }
}
