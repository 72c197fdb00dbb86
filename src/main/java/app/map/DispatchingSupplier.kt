/*
 * Supplies a value chosen by kind. Kind 0 reports whether the map editor is idle, kind 1 runs a
 * stored callback, and kind 2 builds an HTTP client. Any other kind builds Koin parameters from
 * fragment arguments.
 */
package app.map

import app.map2.MapEditController
import app.picker.EditVectorPropertiesFragment
import com.fendefen.infield.AppApplication
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class DispatchingSupplier(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val fragment = target as MissionMapFragment
                // This is true only for the Idle edit state, so every other edit state yields
                // false.
                fragment.viewModel.mapState.state is MapEditController.EditState.Idle
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Any?
                onClick()
                // The callback's result is dropped, so callers always get Unit.
                Unit
            }
            2 -> {
                val application = target as AppApplication
                // newBuilder copies the resolved client's settings, so the built client shares its
                // connection pool.
                val builder = application.getKoin().get<OkHttpClient>().newBuilder()
                builder.build()
            }
            else -> {
                val fragment = target as EditVectorPropertiesFragment
                val collectionId = fragment.requireArguments().getString("collection_id")
                    ?: throw IllegalArgumentException("Argument collectionId is required.")
                parametersOf(collectionId)
            }
        }
    }
}
