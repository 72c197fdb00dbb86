// SCAFFOLD (never lands on main): copy of app/map/DispatchingSupplier.kt without kind 0
package app.map

import app.picker.EditVectorPropertiesFragment
import com.fendefen.infield.AppApplication
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Which branch runs is fixed by kind, and target must have the matching type, or invoke throws
 * ClassCastException.
 */
class DispatchingSupplier(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        val target = this.target
        return when (kind) {
            0 -> TODO("scaffold")
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Any?
                onClick()
                Unit
            }
            2 -> {
                val application = target as AppApplication
                val builder = application.getKoin().get<OkHttpClient>().newBuilder()
                builder.build()
            }
            else -> {
                val fragment = target as EditVectorPropertiesFragment
                // A missing collection_id argument throws instead of yielding null.
                val collectionId = fragment.requireArguments().getString("collection_id")
                    ?: throw IllegalArgumentException("Argument collectionId is required.")
                parametersOf(collectionId)
            }
        }
    }
}
