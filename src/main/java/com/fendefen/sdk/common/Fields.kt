package com.fendefen.sdk.common

import com.squareup.moshi.JsonClass

/**
 * Moshi finds FieldsJsonAdapter by this class's name, so renaming one means renaming both.
 */
@JsonClass(generateAdapter = true)
data class Fields(
    val include: Array<String>,
) {
    companion object {
        /** The keys a Project is read from, the default field list of a project search. */
        val include = Fields(arrayOf("_id", "name", "company", "map"))
    }
}
