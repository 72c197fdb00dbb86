package storage

import android.content.Context

/** The app's database of app/di/ScreenDefinition. */
class Database private constructor(val context: Context) {
    companion object {
        fun getInstance(context: Context) = Database(context)
    }
}
