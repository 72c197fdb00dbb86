package app.ui

import T1.i_2
import android.content.Context
import navigation.BackPressHandler
import com.fendefen.infield.MainActivity
import navigation.NavigationExecutor

abstract class BaseFragment(layoutId: Int) : i_2(layoutId), BackPressHandler {

    lateinit var navigationController: NavigationExecutor

    override val isBackEnabled: Boolean
        get() = false

    /**
     * The host must be a MainActivity or the cast throws, and navigationController is unset before
     * this runs.
     */
    final override fun C(context: Context) {
        super.C(context)
        val navigator = (Q() as MainActivity).navigator
        this.navigationController = navigator
    }
}
