/*
 * Adapts one untyped store object either to a users API call or to a Kotlin property delegate
 * backed by a Compose MutableState.
 */
package app.state

import androidx.compose.runtime.MutableState
import com.fendefen.sdk.users.model.DescribeUserRequest
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import users.UsersApi

// Wraps one of several unrelated targets; each member casts it to the type it works with.
class StateHolder(val store: Any) : ReadWriteProperty<Any?, Any?> {

    /**
     * Throws ClassCastException unless store is a UsersApi; both parameters go straight into the
     * request.
     */
    suspend fun describeUser(userId: String? = null, withGroups: Boolean = false) = (store as UsersApi).describeUser(
        DescribeUserRequest(
            userId,
            withGroups
        )
    )

    /**
     * Reads and writes pass straight through to the MutableState value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return (store as MutableState<Any?>).value
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        (store as MutableState<Any?>).value = value
    }
}
