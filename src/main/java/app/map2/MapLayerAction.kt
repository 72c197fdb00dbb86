/*
 * Kind 0 sets a fill layer's colour from an edit controller; any other kind launches the passed
 * intent through a login fragment's result launcher.
 */
package app.map2

import android.content.Intent
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import login.LoginContentFragment

/**
 * One callback class for several uses; [kind] selects which one runs.
 */
class MapLayerAction(val kind: Int, val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Value and target are cast per branch, so a mismatched pairing throws ClassCastException.
        when (kind) {
            0 -> {
                val dsl = value as FillLayerDsl
                val controller = target as MapEditController
                dsl.fillColor(controller.color)
            }
            else -> {
                val intent = value as Intent
                val fragment = target as LoginContentFragment
                fragment.resultLauncher.launch(intent)
            }
        }
    }
}
