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
class Value(val contents: Any?) {
    companion object {
        /** Parses [json]; malformed JSON gives the parser's message as the error. */
        @JvmStatic
        fun fromJson(json: String): Expected<String, Value> = try {
            Expected(null, Value(toContents(org.json.JSONTokener(json).nextValue())))
        } catch (e: org.json.JSONException) {
            Expected(e.message, null)
        }

        private fun toContents(json: Any?): Any? = when (json) {
            is org.json.JSONObject -> json.keys().asSequence().associateWith { toContents(json.get(it)) }
            is org.json.JSONArray -> List(json.length()) { toContents(json.get(it)) }
            org.json.JSONObject.NULL -> null
            else -> json
        }
    }
}

object RecordUtils {
    @JvmStatic
    fun fieldToString(field: Any?): String = field.toString()
}
