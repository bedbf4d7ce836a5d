/*
 * Writes one string into the default shared preferences of the given context; apply updates the
 * in-memory copy at once and saves to disk in the background.
 */
package app.ui

import android.content.Context
import android.preference.PreferenceManager

/**
 * Actions run on the app's context.
 */
class ContextActions {

    companion object {
        /**
         * store the value under the key in the context's default preferences
         */
        @JvmStatic
        fun run(context: Context?, key: String?, value: String?) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
        }
    }
}
