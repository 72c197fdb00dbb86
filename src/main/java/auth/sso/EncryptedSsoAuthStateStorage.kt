/*
 * Keeps the SSO ID token and the end-session endpoint in an encrypted preference file. Each getter
 * returns null when nothing was stored, each setter writes one key, and clear empties the file.
 */
package auth.sso

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedSsoAuthStateStorage(appContext: Context) : SsoAuthStateStorage {

    companion object {

        private val PREFS_FILENAME = "preferences_sso_auth_state"
        private val ID_TOKEN_KEY = "id_token"
        private val END_SESSION_ENDPOINT_KEY = "end_session_endpoint"
    }

    private val prefs: SharedPreferences

    init {
        var keyAlias: String?
        keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        // Key names are encrypted deterministically with SIV, so lookups by name still work, and
        // values with GCM; any failure to create the file is thrown from this constructor.
        prefs = EncryptedSharedPreferences.create(
                PREFS_FILENAME,
                keyAlias,
                appContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    override fun getIdToken(): String? {
        return prefs.getString(ID_TOKEN_KEY, null)
    }

    override fun getEndSessionEndpoint(): String? {
        return prefs.getString(END_SESSION_ENDPOINT_KEY, null)
    }

    override fun setIdToken(idToken: String?) {
        prefs.edit {
            putString(ID_TOKEN_KEY, idToken)
        }
    }

    override fun setEndSessionEndpoint(endSessionEndpoint: String?) {
        prefs.edit {
            putString(END_SESSION_ENDPOINT_KEY, endSessionEndpoint)
        }
    }

    override fun clear() {
        prefs.edit {
            clear()
        }
    }
}
