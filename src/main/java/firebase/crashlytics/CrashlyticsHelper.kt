/*
 * Groups unrelated callbacks in one class: forwarding a source to its callback, reading a JSON
 * object with a filename and contents, naming the device form factor and registering a rollouts
 * subscriber. Its companion holds standalone helpers for code mapping, size sums, null-checked
 * parsing, string building and a single-element service iterator. No member shares state, so they
 * can be called in any order.
 */
package firebase.crashlytics

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import com.google.gson.JsonElement
import java.util.Arrays
import java.util.ServiceConfigurationError

class CrashlyticsHelper : u7.f_2.a_2<Context>, n7.a_2.a_3<Any>, Z6.d_2.a_2<Any>, v2.f_2.g_2 {
    override fun a(
        callback: v2.f_2.f_3,
        source: v2.f_2,
        flag: Boolean
    ) {
        callback.e(source)
    }

    /**
     * Reads one JSON object, keeps only filename and base64 contents (flag 2, NO_WRAP) and skips
     * other keys; if both are absent the error reads "Missing required properties: filename
     * contents".
     */
    override fun b(reader: JsonReader): Any {
        return reader.run {
            var name: String? = null
            var value0: ByteArray? = null
            beginObject()
            while (hasNext()) {
                when(nextName()) {
                    "filename" -> name = nextString() ?: throw NullPointerException("Null filename")
                    "contents" -> value0 = Base64.decode(this.nextString(), 2) ?: throw NullPointerException("Null contents")
                    else -> skipValue()
                }
            }
            endObject()
            var missingProperties = ""
            if (name == null) {
                missingProperties = " filename"
            }
            if (value0 == null) {
                missingProperties += " contents"
            }
            if (missingProperties.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missingProperties")
            }
            Y6.g_2(name, value0)
        }
    }

    // Device form factor derived from the system features
    override fun c(context: Context): String {
        val packageManager = context.packageManager
        // Checks run in this order, so a device reporting both television and watch features gives
        // "tv"; embedded is only checked from API 26, and anything else gives an empty string.
        return if(packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if(packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        } else if(packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        } else {
            if(Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                "embedded"
            } else {
                ""
            }
        }
    }

    override fun d(rolloutsState: n7.b_2<Any>) {
        (rolloutsState.get() as v7.a_2).a()
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for the
        // tag.
        if(Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    companion object {
        /**
         * Maps 0..4 to 1..5, e.g. 2 gives 3, and any other value to 0.
         */
        fun toCode(type: Int) = if(type != 0) {
            if(type != 1) {
                if(type != 2) {
                    if(type != 3) {
                        if(type != 4) {
                            0
                        } else {
                            5
                        }
                    } else {
                        4
                    }
                } else {
                    3
                }
            } else {
                2
            }
        } else {
            1
        }

        fun computeSize(field: Int, first: Int, second: Int, third: Int): Int {
            return androidx.datastore.preferences.protobuf.j.X(field) + first + second + third
        }

        fun parseDouble(expression: String, element: JsonElement): Double? {
            val asString = element.asString ?: throw NullPointerException("$expression must not be null")
            return asString.toDouble()
        }

        fun buildMessage(prefix: String, value: Int, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        /**
         * value is only null-checked and never appended; the returned builder is empty.
         */
        fun newBuilder(value: String?, expression: String): StringBuilder {
            if (value == null) {
                throw NullPointerException("$expression must not be null")
            }
            return StringBuilder()
        }

        fun loadServices(): Iterator<*> {
            // Any failure while building the single-element list is rethrown as
            // ServiceConfigurationError, keeping the cause.
            try {
                return Arrays.asList<s8.r_2>(o8.a_2()).iterator()
            } catch(t: Throwable) {
                throw ServiceConfigurationError(t.message, t)
            }
        }
    }
}
