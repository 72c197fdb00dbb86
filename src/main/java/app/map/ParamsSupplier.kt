/*
 * Supplies construction arguments chosen by kind. Kind 0 wraps the map fragment's project argument
 * in Koin parameters. Any other kind builds a LoginViewModelFactory from the shared session and
 * the application context.
 */
package app.map

import android.os.Build
import android.os.Parcelable
import login.LoginContentFragment
import login.LoginViewModelFactory
import app.login.SessionDelegate
import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf

class ParamsSupplier(val kind: Int, val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val mapFragment = fragment as MissionMapFragment
                val bundle = mapFragment.requireArguments()
                // API 33 and up go through ProjectParamReader, while older versions use the
                // deprecated getParcelable. A missing argument passes null on.
                val project: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    ProjectParamReader.getProjectParam(bundle) as Parcelable?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("project_param")
                }
                parametersOf(project)
            }
            else -> {
                val loginFragment = fragment as LoginContentFragment
                // Throws NullPointerException if no session instance has been set.
                val session = SessionDelegate.instance!!
                val applicationContext = loginFragment.requireContext().applicationContext
                LoginViewModelFactory(session, applicationContext)
            }
        }
    }
}
