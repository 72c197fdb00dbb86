/*
 * Dispatches on kind to one of three unrelated callbacks, each casting value and receiver to the
 * types it needs, so a mismatched pairing throws ClassCastException. Kind 0 registers a context
 * module built from the application and then the app modules. Kind 1 stores typed text into an
 * AnnotationForm state, and any other kind resolves a DisplayItem's label against a Context.
 */
package app.ui.main

import F.e_2
import android.content.Context
import annotations.AnnotationForm
import com.fendefen.infield.AppApplication
import app.di.AppModules
import items.DisplayItem

class AppLambda(val kind: Int, val receiver: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Koin start-up: declares the Android context, then loads the app modules
                val koinApplication = value as l9.b_2
                val application = receiver as AppApplication
                val koin = koinApplication.a
                val level = r9.a_2.INFO
                if (koin.c.c(level)) {
                    koin.c.d(level, "[init] declare Android Context")
                }
                // The context module is passed to koin.b before AppModules.modules, so it is
                // registered first.
                val contextDeclaration = g9.b_2(0, application)
                val contextModule = s9.a_2(false)
                contextDeclaration.invoke(contextModule)
                koin.b(e_2.i(contextModule), true, false)
                val modules = AppModules.modules
                val atInfo = koin.c.c(level)
                val allowOverride = koinApplication.b
                // Both branches pass the same modules and override flag; the first also measures
                // the call, converting nanoseconds to milliseconds by dividing by 1E6.
                if (atInfo) {
                    val start = System.nanoTime()
                    koin.b(modules, allowOverride, false)
                    val duration = (System.nanoTime() - start) / 1E6
                    // The timing message is built but not passed to the logger.
                    val message = "Koin started with " + koin.b.b.size + " definitions in " + duration + " ms"
                } else {
                    koin.b(modules, allowOverride, false)
                }
                // Kinds 0 and 1 return Unit; only the last branch returns a real value, the
                // resolved label.
                Unit
            }
            1 -> {
                val text = value as String
                val state = receiver as AnnotationForm.State
                state.inputText = text
                Unit
            }
            else -> {
                val item = value as DisplayItem
                val context = receiver as Context
                item.label.resolve(context)
            }
        }
    }
}
