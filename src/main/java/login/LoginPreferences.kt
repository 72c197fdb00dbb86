package login

import android.content.SharedPreferences

/** The login module's own preferences (the last used email under "email"). */
class LoginPreferences(val sharedPreferences: SharedPreferences)
