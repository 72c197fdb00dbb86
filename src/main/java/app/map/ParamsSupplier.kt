package app.map

import android.os.Build
import android.os.Parcelable
import login.LoginContentFragment
import login.LoginViewModelFactory
import app.login.SessionDelegate

class ParamsSupplier(val kind: Int, val fragment: T1.i_2) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val mapFragment = fragment as MissionMapFragment
                val bundle = mapFragment.R()
                // API 33 and above read through ProjectParamReader; older versions use the
                // deprecated getParcelable on project_param. The result may be null.
                val project: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    ProjectParamReader.getProjectParam(bundle) as Parcelable?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("project_param")
                }
                t9.a_2(2, arrayListOf<Any?>(project))
            }
            else -> {
                val loginFragment = fragment as LoginContentFragment
                // Throws NullPointerException if no session is registered when this runs.
                val session = SessionDelegate.instance!!
                val applicationContext = loginFragment.S().applicationContext
                LoginViewModelFactory(session, applicationContext)
            }
        }
    }
}
