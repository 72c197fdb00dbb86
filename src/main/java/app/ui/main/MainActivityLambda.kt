/*
 * Dispatches on kind to one of three callbacks, casting value and receiver per branch, so a wrong
 * pairing throws ClassCastException. Kind 0 swaps the Koin modules, rebuilds the handler held in
 * r0_2.i, reinitializes the application and restarts the activity with its own intent. Kind 1
 * applies a picked icon to the annotation form and dismisses the picker. Any other kind copies a
 * map of parameters into builder.a by value type.
 */
package app.ui.main

import B0.r0_2
import F.e_2
import M6.a_2
import annotation.edit.CreateEditAnnotationFragment
import com.fendefen.infield.AppApplication
import com.fendefen.infield.MainActivity
import app.di.AppModules
import service.AppService
import service.AppServiceHandler

class MainActivityLambda(val kind: Int, val receiver: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Reloads the Koin modules and restarts the activity
                val activity = receiver as MainActivity
                // The string is cast only as a type check; its content is not used.
                value as String
                val application = activity.application as AppApplication
                val modules = AppModules.modules
                val globalContext = n9.a_2.a
                // The call on n9.a_2.b runs under a lock on the global context object, and throws
                // if nothing has been started yet.
                synchronized(globalContext) {
                    val koin = n9.a_2.b
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    koin.c(modules)
                }
                globalContext.a(modules, false)
                // r0_2.i is null between these two lines and stays null if the service lookup
                // throws.
                r0_2.i = null
                val service = e_2.g(application).a(AppService::class, null, null) as AppService
                r0_2.i = AppServiceHandler(service)
                application.initialize()
                val intent = activity.intent
                // The activity finishes before startActivity, so it comes back up with the intent
                // it was launched with.
                activity.finish()
                activity.startActivity(intent)
                Unit
            }
            1 -> {
                val iconId = value as String
                val fragment = receiver as CreateEditAnnotationFragment
                fragment.viewModel.formController.form.selectedIcon.i(iconId)
                fragment.iconPickerDialog?.dialog?.dismiss()
                Unit
            }
            else -> {
                // Copies the map entries into the parameter bundle by value type
                val builder = value as a_2
                val params = receiver as Map<*, *>?
                if (params != null) {
                    for ((key, paramValue) in params) {
                        val bundle = builder.a
                        // Float is widened to double, and Int and Short to long; Char and Boolean
                        // are stored as strings, e.g. true becomes "true". Values of any other
                        // type, null included, are skipped, and a non-String key throws
                        // ClassCastException.
                        when (paramValue) {
                            is Double -> bundle.putDouble(key as String, paramValue)
                            is Float -> bundle.putDouble(key as String, paramValue.toDouble())
                            is Long -> bundle.putLong(key as String, paramValue)
                            is Int -> bundle.putLong(key as String, paramValue.toLong())
                            is Short -> bundle.putLong(key as String, paramValue.toLong())
                            is String -> bundle.putString(key as String, paramValue)
                            is Char -> bundle.putString(key as String, paramValue.toString())
                            is Boolean -> bundle.putString(key as String, paramValue.toString())
                        }
                    }
                }
                Unit
            }
        }
    }

}
