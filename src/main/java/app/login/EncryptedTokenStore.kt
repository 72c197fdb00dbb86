/*
 * Keeps the access token, refresh token and expiry time in one encrypted preferences file, opened
 * once per instance with a master key that is created if absent. store writes all three values
 * together, and clear empties the file.
 */
package app.login

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Just an encrypted token storage
 */
class EncryptedTokenStore(context: Context) : TokenStore {
    private val prefs: SharedPreferences = run {
        val keyHandle = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            "fendefen.preferences_auth_state",
            keyHandle,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override val token: String?
        get() = prefs.getString("access_token", null)

    override val refreshToken: String?
        get() = prefs.getString("refresh_token", null)
    override val expiry: Long
        get() = prefs.getLong("expiration_time", -1)

    override fun store(accessToken: String, refreshToken: String, expirationTimeInMillis: Long) {
        prefs.edit().apply {
            putString("access_token", accessToken)
            putString("refresh_token", refreshToken)
            putLong("expiration_time", expirationTimeInMillis)
            // apply() writes to disk asynchronously, but the getters see the new values at once.
            apply()
        }
    }

    override fun clear() {
        prefs.edit().apply {
            clear()
            apply()
        }
    }
}
