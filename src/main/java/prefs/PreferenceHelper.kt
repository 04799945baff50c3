package prefs

import android.content.SharedPreferences

/**
 * The app's flags, kept in the SharedPreferences that the app component provides.
 */
class PreferenceHelper(val sharedPreferences: SharedPreferences) {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
