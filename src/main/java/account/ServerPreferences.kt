package account

import android.content.SharedPreferences

/** The address of the app's server, kept in the server preferences under "server_url". */
class ServerPreferences(private val preferences: SharedPreferences) {
    fun serverUrl(): String = preferences.getString("server_url", null).orEmpty()
}
