package app.ui.activityresult

import android.content.Intent
import c.i_2
import f.a_2

/**
 * Passes the input [Intent] through as is and wraps the result intent and result code.
 */
class IntentPassThroughContract : ActivityResultContract<Intent, a_2>() {

    /**
     * The caller's intent is launched as given, and the same object is returned.
     */
    override fun createIntent(context: i_2, input: Intent): Intent = input

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        return a_2(intent, resultCode)
    }
}
