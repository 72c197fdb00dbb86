/*
 * Creates the dispatcher held in a top-level field when this file's class is loaded. The factory
 * with the highest priority() is asked for it, and loading throws IllegalStateException if there
 * is no factory, or if that factory throws or returns null.
 */
package app.coroutines.internal

@JvmField
internal val dispatcher: o8.e_2 = loadMainDispatcher()

private fun loadMainDispatcher(): o8.e_2 {
    SystemProps.AVAILABLE_PROCESSORS
    val property = try {
        System.getProperty("kotlinx.coroutines.fast.service.loader")
    } catch (e: SecurityException) {
        null
    }
    property?.toBoolean()

    @Suppress("UNCHECKED_CAST")
    val factories = L6.g_2.j().asSequence().toList() as List<MainDispatcherFactory>

    // Use the factory with the highest priority
    val factory = factories.maxByOrNull { it.priority() }
    var failure: Throwable? = null
    if (factory != null) {
        var mainDispatcher: o8.e_2? = null
        // A thrown error triggers onCreateFailure and becomes the cause of the exception thrown
        // below.
        try {
            mainDispatcher = factory.createDispatcher(factories)
        } catch (e: Throwable) {
            failure = e
            factory.onCreateFailure()
        }
        if (mainDispatcher != null) {
            return mainDispatcher
        }
    }
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'", failure)
}
