/*
 * The kind value decides what the function does. With kind 0, it registers the receiver Context as
 * a singleton Application definition in a ComponentRegistry under the root qualifier. With any
 * other kind, it reads the argument as an IntRange and returns that slice of the receiver text.
 */
package di

import android.app.Application
import android.content.Context
import app.registry.ComponentRegistry
import bean.Kind
import bean.ParametersHolder
import factories.FactoryBuilder
import mapping.MappingKeys
import rootscope.RootScopeHolder

class ModuleLambda(
    private val kind: Int,
    private val receiver: Any?
) : Function1<Any?, Any> {

    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            val koin = (it as ComponentRegistry)
            val context = (receiver as Context)
            val instance = ContextApplicationProvider(context)
            val definition = ParametersHolder(RootScopeHolder.qualifier, Application::class, null, instance, Kind.Singleton)
            val factory = FactoryBuilder.createSingleFactory(definition, koin)
            // The factory joins the components list only when the registry is enabled, but the
            // Context mapping below is written in either case.
            if (koin.enabled) {
                koin.components.add(factory)
            }
            // Lists Context as a secondary type and maps the same factory under the Context key,
            // so requests for Context resolve to the same singleton.
            definition.secondaryTypes += Context::class
            koin.instanceFactories[MappingKeys.key(Context::class, null, RootScopeHolder.qualifier)] =
                factory
            Unit
        }
        else -> {
            // IntRange.last is inclusive but the end of substring is exclusive, hence the +1. For
            // example, 2..4 applied to "abcdef" gives "cde".
            val range = (it as IntRange)
            ((receiver as CharSequence).substring(range.first, range.last + 1))
        }
    }
}
