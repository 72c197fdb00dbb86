/*
 * Holds at most one resolved value. resolveSynchronized builds it under a lock on this factory
 * when none is held. release or clearInstance passes the held value, possibly null, to the onClose
 * callback and then forgets it.
 */
package di2

import registry.InstanceDefinition
import resolution.ResolveContext

class SingleInstanceFactory<T : Any> : InstanceFactory<T> {
    private var instance: T? = null

    // Not usable: always fails
    constructor() : super(throw NullPointerException())

    constructor(definition: InstanceDefinition) : super(definition)

    override fun resolve(context: ResolveContext): T {
        // Plain resolve reuses a held value but never stores a new one.
        return if (instance != null) instance!! else {
            return super.resolve(context)
        }
    }

    override fun release() {
        clearInstance()
    }

    override fun resolveSynchronized(context: ResolveContext): T {
        synchronized(this) {
            if (instance == null) {
                instance = resolve(context)
            }
        }
        return checkNotNull(instance) {
            "Single instance created couldn't return value"
        }
    }

    fun clearInstance() {
        definition.callbacks.onClose?.invoke(instance)
        instance = null
    }
}
