/*
 * Reads two boolean flags from the application's manifest meta-data; a null context or an absent
 * key falls back to the default named in each call.
 */
package notification

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * How notifications open their URL, read from the app's meta-data in its manifest.
 */
object NotificationSettings {

    /**
     * whether opening a notification's URL is enabled, true when unset
     */
    @JvmStatic
    fun isEnabled(context: Context?): Boolean = metaData(context)?.getBoolean("notification.OPEN_URL", true) ?: true

    /**
     * whether launch URLs are suppressed, false when unset
     */
    @JvmStatic
    fun isSuppressed(context: Context?): Boolean =
        metaData(context)?.getBoolean("notification.SUPPRESS_LAUNCH_URLS", false) ?: false

    /**
     * Null when context is null or the manifest has no meta-data entries.
     */
    private fun metaData(context: Context?): Bundle? = context?.run {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
    }
}
