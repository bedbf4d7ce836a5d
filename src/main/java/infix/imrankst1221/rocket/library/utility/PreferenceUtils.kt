/*
 * Wraps the default SharedPreferences behind static calls: setup builds one instance from a
 * context and makes it current, and every reader and writer then goes through requireInstance, so
 * calling them before setup, or after instance is set to null, throws IllegalStateException.
 */
package infix.imrankst1221.rocket.library.utility

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's settings in its default preferences. The static members work on [instance].
 */
class PreferenceUtils private constructor(val preferences: SharedPreferences) {

    companion object {
        /**
         * the instance that the static members use
         */
        var instance: PreferenceUtils? = null

        /**
         * the default instance, made from the app's context by [setup]
         */
        lateinit var fallbackInstance: PreferenceUtils
            private set

        /**
         * the preferences of [instance]
         */
        val mPreferences: SharedPreferences
            get() = requireInstance().preferences

        /**
         * make the default instance from the app's context and use it
         */
        fun setup(context: Context) {
            // Each call builds a new instance and overwrites instance, so an instance assigned by
            // hand is replaced.
            fallbackInstance = PreferenceUtils(PreferenceManager.getDefaultSharedPreferences(context))
            instance = fallbackInstance
        }

        fun requireInstance(): PreferenceUtils = checkNotNull(instance) { "PreferenceUtils is not set up" }

        /**
         * apply changes the in-memory values at once and writes to disk in the background, so a
         * read right after it already sees the new value.
         */
        fun putString(key: String, value: String) = mPreferences.edit().putString(key, value).apply()

        fun putBoolean(key: String, value: Boolean) = mPreferences.edit().putBoolean(key, value).apply()

        /**
         * the value comes first, as its callers give it
         */
        fun putInt(value: Int, key: String) = mPreferences.edit().putInt(key, value).apply()

        fun getString(key: String, defaultValue: String): String? = mPreferences.getString(key, defaultValue)
    }
}
