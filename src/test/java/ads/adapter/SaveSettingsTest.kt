/*
 * Robolectric tests that AdCallback.saveSettings writes AppSettings fields into the
 * PreferenceUtils store under upper-case keys and resets OFFLINE_MODE to false.
 */
package ads.adapter

import infix.imrankst1221.rocket.library.utility.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class SaveSettingsTest {

    @Test
    fun savesSettingsUnderTheirKeys() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceUtils.setup(context)
        // Seeds two keys: WEB_URL must survive because webUrl stays null, and OFFLINE_MODE must be
        // turned back to false.
        PreferenceUtils.putString("WEB_URL", "https://earlier.example")
        PreferenceUtils.putBoolean("OFFLINE_MODE", true)
        // the default instance is installed again when none is in use
        PreferenceUtils.instance = null
        val settings = AppSettings().apply {
            loader = "PULSE"
            loaderDelay = 3
            javascript = true
            fbInterstitial = "interstitial-id"
            fbRewarded = "rewarded-id"
            fbInterstitialDelay = 5
            fbRewardedDelay = 7
            splashQuote = "quote"
            permissionDialog = true
        }
        AdCallback(context).apply { target = settings }.saveSettings()

        // With instance still null, mPreferences would throw IllegalStateException, so this read
        // also shows that saveSettings put an instance back.
        val prefs = PreferenceUtils.mPreferences
        assertEquals("PULSE", prefs.getString("LOADER", null))
        assertEquals(3, prefs.getInt("LOADER_DELAY", -1))
        assertTrue(prefs.getBoolean("JAVASCRIPT", false))
        assertFalse(prefs.getBoolean("OFFLINE_MODE", true))
        assertEquals("quote", prefs.getString("SPLASH_QUOTE", null))
        assertTrue(prefs.getBoolean("PERMISSION_DIALOG", false))
        assertEquals("https://earlier.example", prefs.getString("WEB_URL", null))
        // The fb ids land as strings and their delays as ints, each under its upper-case field
        // name.
        assertEquals("interstitial-id", prefs.getString("FB_INTERSTITIAL", null))
        assertEquals("rewarded-id", prefs.getString("FB_REWARDED", null))
        assertEquals(5, prefs.getInt("FB_INTERSTITIAL_DELAY", -1))
        assertEquals(7, prefs.getInt("FB_REWARDED_DELAY", -1))
    }

    @Test
    fun nullTargetWritesOnlyOfflineMode() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceUtils.setup(context)
        PreferenceUtils.putBoolean("OFFLINE_MODE", true)
        AdCallback(context).saveSettings()
        // all holds only OFFLINE_MODE, so a null target writes no setting key, while the stored
        // true is overwritten with false.
        assertEquals(mapOf("OFFLINE_MODE" to false), PreferenceUtils.mPreferences.all)
    }
}
