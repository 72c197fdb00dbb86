/*
 * Collects DI instance factories keyed by primary type, qualifier and scope qualifier, alongside
 * single-instance components and module qualifiers. Equality and hash use only the random id, so
 * two separately created registries are not equal even when their contents match.
 */
package app.registry

import org.koin.core.definition.indexKey
import di2.InstanceFactory
import di2.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier
import java.util.HashMap
import java.util.UUID

class ComponentRegistry(val createdAtStart: Boolean = false) {

    val id = UUID.randomUUID().toString()

    val components = hashSetOf<SingleInstanceFactory<*>>()

    val instanceFactories = HashMap<String, InstanceFactory<*>>()

    val modules = hashSetOf<Qualifier>()

    internal val listeners = arrayListOf<Any>()

    fun registerInstanceFactory(instanceFactory: InstanceFactory<*>) {
        instanceFactory.beanDefinition.let { instanceKey ->
            instanceFactories[indexKey(instanceKey.primaryType, instanceKey.qualifier, instanceKey.scopeQualifier)] =
                instanceFactory
        }
    }

    fun registerComponent(component: SingleInstanceFactory<*>) {
        components.add(component)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other == null || ComponentRegistry::class.java != other.javaClass)) return false
        val that = other as ComponentRegistry
        if (id != that.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
