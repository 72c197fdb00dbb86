/*
 * Yields display text from a Context: Simple returns its string unchanged, while Id looks up the
 * string resource for its id.
 */
package app.ui

import android.content.Context

sealed interface TextResolver {
    fun resolve(context: Context): String

    data class Simple(val text: String) : TextResolver {
        override fun resolve(context: Context): String {
            return text
        }
    }

    data class Id(val id: Int) : TextResolver {
        override fun resolve(context: Context): String {
            return context.getString(id)
        }
    }
}
