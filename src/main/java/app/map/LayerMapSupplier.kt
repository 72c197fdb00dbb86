/*
 * Supplies a value chosen by kind. Kind 0 maps layer group keys to FeatureBindings for the map
 * click handler, covering annotation, GCP, vector tile and flight groups, each with the click
 * listener for its kind. Kind 1 picks the start fragment from stored terms acceptance and the
 * session token. Other kinds return Koin parameters from a CreateEditAnnotationFragment.
 */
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
            0 -> {
                val fragment = owner as MissionMapFragment
                // Each controller contributes its layer ids together with the handler for clicks on them
                val annotations = fragment.annotationMapController.groups.mapValues { (sourceId, group) ->
                    FeatureBinding(group.layers().map { it.layerId }, AnnotationClickListener(fragment, sourceId))
                }
                val gcps = fragment.gcpMapController.groups.mapValues { (_, group) ->
                    FeatureBinding(group.layers().map { it.layerId }, GcpClickListener(fragment, group))
                }
                // Map plus keeps the right-hand entry on duplicate keys. A GCP group sharing a key
                // with an annotation group therefore replaces it, and flights, added last, win
                // over every earlier kind.
                val withGcps = annotations + gcps
                val vectorFeatures = fragment.vectorTilesMapController.groups.mapValues { (sourceId, group) ->
                    FeatureBinding(group.layers().map { it.layerId }, VectorFeatureClickListener(fragment, sourceId))
                }
                val withVectorFeatures = withGcps + vectorFeatures
                val flights = fragment.flightMapController.groups.mapValues { (_, group) ->
                    FeatureBinding(group.layers().map { it.layerId }, FeatureClickHandler(fragment, 0, group))
                }
                withVectorFeatures + flights
            }
            1 -> {
                val activity = owner as MainActivity
                // Only a stored value of 1 counts as accepted. A missing key reads as -1 and leads
                // to TermsFragment.
                if (activity.termsRepository.preferences.getInt("tac_last_version_accepted", -1) == 1) {
                    val sessionManager = activity.authManager
                    // A valid session needs a token and an expiry not earlier than the current
                    // time in milliseconds; otherwise the auth host is shown.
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
