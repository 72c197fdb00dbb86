/*
 * Declares an enum with no constants and a Moshi EnumJsonAdapter for it.
 */
package exports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter

enum class ExportFormat {
    ;

    companion object {
        fun jsonAdapter(): JsonAdapter<ExportFormat> = EnumJsonAdapter.create(ExportFormat::class.java)
    }
}
