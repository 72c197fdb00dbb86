package app.ui.activityresult

import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.ActivityResult

/**
 * Passes the input [Intent] through as is and wraps the result intent and result code.
 */
class IntentPassThroughContract : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The caller's intent is launched as given, and the same object is returned.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
