/*
 * Base fragment whose back handling returns isBackEnabled, which is false unless overridden. It
 * takes its navigator from the host activity on attach.
 */
package app.ui

import android.content.Context
import androidx.fragment.app.Fragment
import navigation.BackPressHandler
import com.fendefen.infield.MainActivity
import navigation.NavigationExecutor

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId), BackPressHandler {

    lateinit var navigationController: NavigationExecutor

    open fun isBackEnabled(): Boolean = false

    override fun onBackPressed(): Boolean = isBackEnabled()

    /**
     * The host must be a MainActivity or the cast throws. navigationController stays uninitialized
     * until this runs.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val navigator = (requireActivity() as MainActivity).navigator
        this.navigationController = navigator
    }
}
