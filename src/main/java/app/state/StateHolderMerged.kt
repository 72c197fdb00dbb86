/*
 * Wraps an untyped store and reaches into it by casting: most members treat it as an I_2 and read
 * or write its fields, while get() treats it as an a_2 yielding a Context. The casts are
 * unchecked, so a store of another type throws ClassCastException at the first member that needs
 * it. fromSymbol alone ignores the store.
 */
package app.state

import L5.D1_2
import L5.E1_2
import O7.a_2
import P0.C_2
import P0.I_2
import P0.t_2
import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import i5.b_2

// R8 merged these members of unrelated library classes into StateHolder (compose
// TextInputServiceAndroid internals, a measurement consent-status parser, a datatransport package
// name provider); moved out of it.
class StateHolderMerged(val store: Any) : b_2<String> {
    /**
     * Removes only the first entry whose get() equals item, then returns; no match leaves the list
     * unchanged.
     */
    fun remove(item: C_2) {
        val service = store as I_2
        for (i in service.i.indices) {
            if (service.i[i].get() == item) {
                service.i.removeAt(i)
                return
            }
        }
    }

    companion object {
        fun fromSymbol(symbol: String?): StateHolder {
            // Null, empty, or longer than one character gives D1_2.UNINITIALIZED; a single
            // character such as "a" goes through E1_2.b('a').
            val rv = if (TextUtils.isEmpty(symbol) || symbol == null || symbol.length > 1) {
                D1_2.UNINITIALIZED
            } else {
                val rv2 = E1_2.b(symbol[0])
                rv2
            }
            return StateHolder(rv)
        }
    }

    fun notifyIndex(matchPos: Int) {
        (store as I_2).f.invoke(t_2(matchPos))
    }

    @Suppress("UNCHECKED_CAST")
    fun notifyList(symbols: ArrayList<*>) {
        ((store as I_2).e as (ArrayList<*>) -> Unit).invoke(symbols)
    }

    /**
     * A null package name throws NullPointerException instead of returning.
     */
    override fun get(): String {
        return ((store as a_2<*>).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    fun sendKeyEvent2(packageEvent: KeyEvent?) {
        ((store as I_2).j.value as BaseInputConnection).sendKeyEvent(packageEvent)
    }

    fun updateFlags( t1: Boolean, t2: Boolean, t3: Boolean, t4: Boolean, t5: Boolean, t6: Boolean) {
        val flags = (store as I_2).l
        flags.e = t3
        flags.f = t4
        flags.g = t5
        flags.h = t6
        // d is set only when t1 is true, and a() then runs only if i is non-null; c is written
        // last, after any a() call.
        if (t1) {
            flags.d = true
            if (flags.i != null) {
                flags.a()
            }
        }
        flags.c = t2
    }

}
