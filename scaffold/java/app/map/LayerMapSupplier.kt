// SCAFFOLD (never lands on main): copy of app/map/LayerMapSupplier.kt without kind 0
package app.map

import annotation.edit.CreateEditAnnotationFragment
import app.company.SearchFragment
import app.login.AuthHostFragment
import app.map.layers.FeatureBinding
import app.terms.TermsFragment
import com.fendefen.infield.MainActivity
import org.koin.core.parameter.parametersOf

class LayerMapSupplier(val kind: Int, val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        val owner = this.owner
        return when (kind) {
            0 -> TODO("scaffold")
            1 -> {
                val activity = owner as MainActivity
                // Terms are shown unless the stored accepted version equals 1; a missing key reads
                // as -1 and also shows terms.
                if (activity.termsRepository.preferences.getInt("tac_last_version_accepted", -1) == 1) {
                    val sessionManager = activity.authManager
                    // Home needs a token whose expiry is not earlier than now; a missing or
                    // expired token leads to login.
                    if (sessionManager.storage.token != null && sessionManager.storage.expiry >= System.currentTimeMillis()) {
                        SearchFragment()
                    } else {
                        AuthHostFragment()
                    }
                } else {
                    TermsFragment()
                }
            }
            else -> {
                // Any kind other than 0 or 1 expects a CreateEditAnnotationFragment owner.
                val fragment = owner as CreateEditAnnotationFragment
                parametersOf(fragment.projectId, fragment.missionId, fragment.params)
            }
        }
    }
}
