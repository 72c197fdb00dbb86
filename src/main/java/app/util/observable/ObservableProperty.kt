package app.util.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Implements the core functionality of a property delegate.
 *
 * @param V Variable type
 * @property value initial value of the delegated property
 */
abstract class ObservableProperty<V>(private var value: V) :
    ReadWriteProperty<Any?, V> {

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     * If the callback returns `true` the value of the property is being set to [newValue].
     *
     * @param property the property being changed.
     * @param oldValue the old value
     * @param newValue the new value
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    /**
     * The callback which is called after the change of the property is made. The value of the
     * property has been changed at the time this callback is called.
     *
     * @param property the property being changed.
     * @param oldValue the old value
     * @param newValue the new value
     */
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // The old value is captured first so that both callbacks see the value from before the
        // write.
        val oldValue = this.value
        // A false result leaves the stored value untouched and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // Runs after the write, so reading the property inside afterChange already returns the new
        // value.
        afterChange(property, oldValue, value)
    }

    override fun toString(): String =
        "ObservableProperty(value=$value)"
}
