/*
 * Passes the given intent straight through to be launched, and hands back the result intent
 * whatever the result code.
 */
package auth.sso

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class AuthResultContract : ActivityResultContract<Intent, Intent?>() {

    override fun createIntent(context: Context, input: Intent) = input
    override fun parseResult(resultCode: Int, intent: Intent?) = intent
}
