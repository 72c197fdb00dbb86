/*
 * Resolves an A_2 for a string key through store: the key's entry in store.h must exist with a
 * nonzero w(), after which store.v or store.G runs and the value is read from a snapshot of
 * store.j.b.a. Every other path returns null.
 */
package app.state

import L5.R0_2
import android.text.TextUtils
import com.google.android.gms.internal.measurement.A_2
import u.m_2
import w5.n_2

class MeasurementCache(private val store: R0_2) : m_2<String, A_2>(20) {
    override fun a(key: String): A_2? {
        n_2.f(key)
        store.k()
        n_2.f(key)
        // An empty key skips every store lookup and returns null.
        if (TextUtils.isEmpty(key).not()) {
            store.h[key]?.let { table ->
                if (table.w() != 0) {
                    if (store.h.containsKey(key) && store.h[key] != null) {
                        store.v(key, store.h[key])
                    } else {
                        store.G(key)
                    }
                    val j = store.j
                    // Copy the cache entries while holding its lock
                    val toMap = LinkedHashMap<Any?, Any?>()
                    synchronized(j.c) {
                        for (entry in j.b.a.entries) {
                            toMap[entry.key] = entry.value
                        }
                    }
                    return toMap[key] as A_2?
                }
            }
        }
        return null
    }
}
