package app.filters

import com.fendefen.sdk.filter.FilterEqual

object FilterFactory {
    /** An equality filter on [value]; no filter when there is no value. */
    fun equalTo(value: String?): FilterEqual? = value?.let(::FilterEqual)
}
