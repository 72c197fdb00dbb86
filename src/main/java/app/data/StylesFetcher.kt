/*
 * Caches style lists by id around a supplied suspend fetch function; only a missing entry triggers
 * a fetch, and a thrown exception leaves the cache unchanged.
 */
package app.data

import com.fendefen.sdk.styles.model.Style
import java.util.concurrent.ConcurrentHashMap

class StylesFetcher(private val fetchFunction: suspend (String) -> List<Style>) {
    private val stylesCache = ConcurrentHashMap<String, List<Style>>()

    suspend fun getStyles(id: String): List<Style> {
        val cachedStyles = stylesCache[id]
        if (cachedStyles != null) {
            return cachedStyles
        }

        val newStyles = fetchFunction(id)
        stylesCache[id] = newStyles
        return newStyles
    }
}
