// Stand-in for the Mapbox Maps SDK (com.mapbox.bindgen), which is not served on Maven Central.
// It draws nothing; it carries what the app's calls need.
package com.mapbox.bindgen

/** Either an error or a value, as handed to the app's callbacks. */
class Expected<E, V>(val error: E?, val value: V?) {
    fun interface Action<T> {
        fun run(value: T)
    }
}

/** A style value: a JSON object (Map), list, string, number or boolean. */
class Value(val contents: Any?)

object RecordUtils {
    @JvmStatic
    fun fieldToString(field: Any?): String = field.toString()
}
