/*
 * One click listener whose integer kind picks both the action and the type the owner is cast to,
 * so each kind must be built with a matching owner.
 */
package app.map

import android.view.View
import app.R
import app.login.LegacyLoginPresenter
import auth.sso.LoginMethodPicker
import app.textfield.ClearTextDelegate

class ClickHandler(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val msg = (owner as MissionMapFragment).let { it.getString(R.string.user_location_not_reachable) }
                (owner as MissionMapFragment).centerOnUserLocationCallback.show(msg)
            }
            1 -> (owner as LegacyLoginPresenter).onLoginClicked()
            2 -> (owner as LoginMethodPicker).listener.onCancelClicked()
            else -> {
                // Every kind other than 0, 1 or 2 clears text; with no edit text the icon state is
                // not updated either.
                if (((owner as ClearTextDelegate).editText != null)) {
                    (owner as ClearTextDelegate).editText?.text?.clear()
                    (owner as ClearTextDelegate).updateIconState()
                }
            }
        }
    }
}
