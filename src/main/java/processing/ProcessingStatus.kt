/*
 * A status enum that Moshi reads from JSON by constant name through EnumJsonAdapter.
 */
package processing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter

enum class ProcessingStatus {
    ;

    companion object {
        fun jsonAdapter(): JsonAdapter<ProcessingStatus> = EnumJsonAdapter.create(ProcessingStatus::class.java)
    }
}
