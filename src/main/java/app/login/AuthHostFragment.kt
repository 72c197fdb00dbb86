/*
 * Hosts the sign-in flow in one child container. The first screen is login when the cached auth
 * state is not valid, otherwise welcome. Cancelling login swaps in welcome, and back presses go to
 * the current child before the local back stack.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.fendefen.infield.R
import navigation.BackPressHandler
import app.welcome.WelcomeFragment
import login.LoginContentFragment

class AuthHostFragment : Fragment(R.layout.activity_auth), BackPressHandler, LoginContentFragment.Listener{

    private val containerId = R.id.auth_container

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on first creation, because after recreation the child fragment manager
        // restores the existing child and adding again would duplicate it.
        if (savedInstanceState == null) {
            // Pick the initial screen from the cached authentication state
            val statusCache = SessionDelegate.instance!!
            val initial: Fragment = if (!statusCache.auth.isValid) {
                LoginContentFragment()
            } else {
                WelcomeFragment()
            }
            childFragmentManager.commit(allowStateLoss = false) {
                add(containerId, initial)
            }
        }
    }

    override fun onCancel() {
        childFragmentManager.commit {
            // With this transaction on the back stack, a back press pops welcome and shows the
            // previous screen again.
            addToBackStack(null)
            replace(containerId, WelcomeFragment())
        }
    }

    override fun onBackPressed(): Boolean {
        // Delegate to the current child if it handles back itself
        val current = childFragmentManager.findFragmentById(containerId)
        if (current is BackPressHandler && current.onBackPressed()) return true
        // Otherwise pop local back stack if available
        return childFragmentManager.popBackStackImmediate()
    }
}
