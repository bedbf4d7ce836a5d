/*
 * Routes callbacks from several unrelated interfaces through one object whose behaviour depends on
 * what its constructor stored in type, target and source. One path forwards mediation ad results
 * to an iz held in target and returns a uz built from the dy held in source. Another path forwards
 * a df0 result with a stored string. Others unregister a listener, post a map message, render a
 * JSON pair in toString, or copy every AppSettings field into PreferenceUtils. Each method casts
 * target or source to the type it expects, so it can be called only on an instance built with
 * matching contents; otherwise it throws ClassCastException.
 */
package ads.adapter

import android.content.Context
import android.os.RemoteException

import com.google.android.gms.internal.ads.a60
import com.google.android.gms.internal.ads.ar1
import com.google.android.gms.internal.ads.df0
import com.google.android.gms.internal.ads.dy
import com.google.android.gms.internal.ads.gb0
import com.google.android.gms.internal.ads.iz
import com.google.android.gms.internal.ads.l92
import com.google.android.gms.internal.ads.m92
import com.google.android.gms.internal.ads.mr0
import com.google.android.gms.internal.ads.uz
import com.google.android.gms.internal.ads.yn0
import com.google.android.gms.internal.ads.zy
import com.onesignal.u0

import common.LoadError

import java.math.BigInteger
import java.util.HashMap

import listener.Listener

import mediation.MediationAd
import mediation.MediationLoadCallback

import org.json.JSONException
import org.json.JSONObject

import infix.imrankst1221.rocket.library.utility.PreferenceUtils

import registry.ListenerRegistry

import settings.AppSettings

/**
 * Implements five interfaces at once, but no override checks type. Which calls succeed depends
 * only on the runtime classes of target and source.
 */
class AdCallback : Callback, MediationLoadCallback, ar1, gb0, yn0 {

    // Selects which of the merged behaviours toString() uses
    val type:Int
    /**
     * target and source are both var, so any method called after a reassignment sees the new
     * collaborators. Depending on the constructor, target holds BigInteger.ONE, null, an iz, a
     * String or an l92, and source holds "0", a Context, a dy, a df0 or a String.
     */
    var target:Any?
    var source:Any?

    constructor() {
        // Type 2 instance with no collaborators: getKey on it returns "0", and any cast to iz, df0
        // or AppSettings fails.
        type = 2
        target = BigInteger.ONE
        source = "0"
    }

    /**
     * Type 9 keeps the context in source and leaves target null. A saveSettings call on it
     * therefore skips every guarded write and writes only OFFLINE_MODE.
     */
    constructor(context: Context) {
        type = 9
        target = null
        source = context
    }

    /**
     * Type 1 pairs the iz that receives onAdDisplayed and onAdLoaded notifications with the dy
     * that onAdLoaded wraps in its returned uz.
     */
    constructor(iz1: iz, dy1: dy) {
        type = 1
        target = iz1
        source = dy1
    }

    /**
     * The argument order is swapped on storage: the string goes to target and the df0 to source.
     * This is the layout that u and f read.
     */
    constructor(df: df0, s1: String?) {
        type = 3
        target = s1
        source = df
    }

    /**
     * Type 6 keeps the l92 in target and the string in source, so getKey returns that string.
     */
    constructor(t: l92, u: String?) {
        type = 6
        target = t
        source = u
    }

    /**
     * Sets type, target and source exactly as given. Type 8 (the JSON toString) has no dedicated
     * constructor and is reached only here. The same goes for target and source pairs that no
     * other constructor takes, such as ListenerRegistry with Listener, mr0 with a map, u0 with u0,
     * or an AppSettings target.
     */
    constructor(type:Int, target:Any?, source:Any?) {
        this.type = type
        this.target = target
        this.source = source
    }

    /**
     * Every instance is treated here as a registry and listener pair, whatever its type. The
     * removal runs while holding registry.lock. A null listener is passed to remove as is.
     */
    fun unregister() {
        // Both casts happen before the lock is taken, so a mismatched instance throws without ever
        // locking.
        val registry = target as ListenerRegistry
        val listener = source as Listener?
        synchronized(registry.lock) { registry.listeners.remove(listener) }
    }

    /**
     * Locks on this instance and returns source cast to String?. For example, it returns "0" after
     * the no-arg constructor and the string argument after the (l92, String) constructor. It
     * returns null if source is null, and it throws if source is a Context, dy or df0.
     */
    @Synchronized
    fun getKey(): String? {
        return source as String?
    }

    /**
     * Only type 8 is overridden; every other type falls back to Any's default class-and-hash text.
     */
    override fun toString(): String {
        when(type) {
            8-> {
                // Puts "from" from target's u0.a() and then "to" from source's u0.a(). If a put
                // throws JSONException, the stack trace is printed and the object is returned with
                // whatever keys were already added. For example, it holds only "from" when the
                // second put fails.
                val json = JSONObject()
                try {
                    json.put("from", (target as u0).a())
                    json.put("to", (source as u0).a())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return json.toString()
            }
            else-> {
                return super.toString()
            }
        }
    }

    /**
     * The only effect is the type check: the cast result is discarded, and anything that is not an
     * m92, including null, throws ClassCastException.
     */
    override fun e(obj: Any?) {
        obj as m92
    }

    /**
     * The throwable is ignored. The call matches f except that null goes where f passes its
     * string, so a failure is reported through the same df.z.a path with no value.
     */
    override fun u(th: Throwable?) {
        val df = source as df0
        val x = df.x
        df.z.a(df.y.b(df.w, x, false, target as String?, null, x.d))
    }

    /**
     * Reads df.x once and uses it both as the second argument and for x.d. For an instance built
     * as (df, "k"), calling f("v") passes w, x, false, "k", "v", x.d to df.y.b and hands the
     * result to df.z.a.
     */
    override fun f(obj: Any?) {
        val s = obj as String?
        val df = source as df0
        val x = df.x
        df.z.a(df.y.b(df.w, x, false, target as String?, s, x.d))
    }

    /**
     * The boolean argument is ignored. A fresh HashMap is sent so that only messageType and id
     * reach t.b.c. If source has no "id" entry, id is stored as null, which HashMap accepts.
     */
    override fun h(z: Boolean) {
        val t = target  as mr0
        val u = source  as MutableMap<String?, String?>
        val map: MutableMap<String?,String?> = HashMap()
        map.put("messageType", "validatorHtmlLoaded")
        map.put("id", u.get("id"))
        t.b.c(map)
    }

    /**
     * Forwards obj.details() to iz.x. A RemoteException is logged through a60.e with an empty
     * message and not rethrown, so the caller never sees the failure.
     */
    override fun onAdDisplayed(obj: LoadError) {
        try {
            (target as iz).x(obj.details())
        } catch (e2: RemoteException) {
            a60.e("", e2)
        }
    }

    /**
     * A null ad is reported back through iz.s and yields a null result. A non-null ad is wrapped
     * in zy for iz.s2, and a new uz over the dy in source is returned.
     */
    override fun onAdLoaded(obj: Any?): Any? {
        val ad = obj as MediationAd?
        if (ad == null) {
            a60.g("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            try {
                (target as iz).s("Adapter returned null.")
            } catch (e: RemoteException) {
                // The exception is only logged; the method still returns null.
                a60.e("", e)
            }
            return null
        } else {
            try {
                (target as iz).s2(zy(ad))
            } catch (e2: RemoteException) {
                // Because this catch only logs, a uz is still returned even when s2 failed.
                a60.e("", e2)
            }
            return uz(source as dy)
        }
    }

    /**
     * fallbackInstance is read once at the start and installed only when instance is null, checked
     * before each write. With a null target, every guarded write is skipped. Nullable string
     * fields are skipped when null, so any value stored earlier under that key is left as it was.
     * Int and boolean fields are written whenever target is non-null.
     */
    fun saveSettings() {
        // A non-null target that is not an AppSettings throws ClassCastException at the first cast
        // below. This happens after fallbackInstance has been read but before any key is written.
        val defaultPreferences = PreferenceUtils.fallbackInstance
        (target as AppSettings?)?.packageName?.let {
            // Each write repeats this guard on its own instead of doing it once up front. For
            // example, if instance is cleared to null between two writes, the next write
            // reinstalls the fallback read at the start.
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("PACKAGE_NAME", it)
        }
        (target as AppSettings?)?.configureFor?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("CONFIGURE_FOR", it)
        }
        (target as AppSettings?)?.webUrl?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("WEB_URL", it)
        }
        (target as AppSettings?)?.toolbar?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("TOOLBAR", it)
        }
        (target as AppSettings?)?.navigation?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("NAVIGATION", it)
        }
        (target as AppSettings?)?.leftMenu?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("LEFT_MENU", it)
        }
        (target as AppSettings?)?.rightMenu?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("RIGHT_MENU", it)
        }
        (target as AppSettings?)?.appTheme?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("APP_THEME", it)
        }
        (target as AppSettings?)?.loader?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("LOADER", it)
        }
        (target as AppSettings?)?.errorText?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("ERROR_TEXT", it)
        }
        (target as AppSettings?)?.errorTitle?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("ERROR_TITLE", it)
        }
        (target as AppSettings?)?.aboutText?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("ABOUT_TEXT", it)
        }
        (target as AppSettings?)?.aboutEmail?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("ABOUT_EMAIL", it)
        }
        (target as AppSettings?)?.aboutMobile?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("ABOUT_MOBILE", it)
        }
        (target as AppSettings?)?.aboutWebsite?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("ABOUT_WEBSITE", it)
        }
        (target as AppSettings?)?.loaderText?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("LOADER_TEXT", it)
        }
        (target as AppSettings?)?.noInternetTitle?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("NO_INTERNET_TITLE", it)
        }
        (target as AppSettings?)?.noInternetDetails?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("NO_INTERNET_DETAILS", it)
        }
        (target as AppSettings?)?.menuHeaderTitle?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("MENU_HEADER_TITLE", it)
        }
        (target as AppSettings?)?.menuHeaderDetails?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("MENU_HEADER_DETAILS", it)
        }
        (target as AppSettings?)?.tryAgainText?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("TRY_AGAIN_TEXT", it)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            // putInt takes the value first and the key second, the reverse of putString and
            // putBoolean here; swapping them would not match its parameter order.
            PreferenceUtils.putInt(it.loaderDelay, "LOADER_DELAY")
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.noInternetInterval, "NO_INTERNET_INTERVAL")
        }
        (target as AppSettings?)?.admobId?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("ADMOB_ID", it)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.adDelay, "AD_DELAY")
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.bannerAdDelay, "BANNER_AD_DELAY")
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.interstitialAdDelay, "INTERSTITIAL_AD_DELAY")
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.rewardedAdDelay, "REWARDED_AD_DELAY")
        }
        (target as AppSettings?)?.banner?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("BANNER", it)
        }
        (target as AppSettings?)?.interstitial?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("INTERSTITIAL", it)
        }
        (target as AppSettings?)?.rewarded?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("REWARDED", it)
        }
        (target as AppSettings?)?.fbAdId?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("FB_AD_ID", it)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.fbAdDelay, "FB_AD_DELAY")
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.fbBannerDelay, "FB_BANNER_DELAY")
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.fbInterstitialDelay, "FB_INTERSTITIAL_DELAY")
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putInt(it.fbRewardedDelay, "FB_REWARDED_DELAY")
        }
        (target as AppSettings?)?.fbBanner?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("FB_BANNER", it)
        }
        (target as AppSettings?)?.fbInterstitial?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("FB_INTERSTITIAL", it)
        }
        (target as AppSettings?)?.fbRewarded?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putString("FB_REWARDED", it)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            // Boolean flags are written whenever target is non-null, so false values overwrite
            // earlier true ones.
            PreferenceUtils.putBoolean("FILE_UPLOAD" , it.fileUpload)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putBoolean("PHOTO_UPLOAD" , it.photoUpload)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putBoolean("CAMERA_PHOTO_UPLOAD" , it.cameraPhotoUpload)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putBoolean("MULTIPLE_FILE_UPLOAD" , it.multipleFileUpload)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putBoolean("JAVASCRIPT" , it.javascript)
        }
        (target as AppSettings?)?.let {
            if (PreferenceUtils.instance == null) PreferenceUtils.instance = defaultPreferences
            PreferenceUtils.putBoolean("WEBSITE_ZOOM" , it.websiteZoom)
        }
        // From here on the guard changes: requireInstance is called instead of the null check and
        // fallback install. OFFLINE_MODE is written as false on every call, even with a null
        // target and whatever the settings hold.
        PreferenceUtils.requireInstance()
        PreferenceUtils.putBoolean("OFFLINE_MODE" , false)
        (target as AppSettings?)?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putBoolean("PULL_TO_REFRESH_ENABLE" , it.pullToRefreshEnable)   }
        (target as AppSettings?)?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putBoolean("DOWNLOADS_IN" , it.downloadsIn)   }
        (target as AppSettings?)?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putBoolean("DESKTOP_MOOD" , it.desktopMood)   }
        (target as AppSettings?)?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putBoolean("FULL_SCREEN" , it.fullScreen)   }
        (target as AppSettings?)?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putBoolean("RTL_MOOD" , it.rtlMood)   }
        (target as AppSettings?)?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putBoolean("SPLASH_SCREEN" , it.splashScreen)   }
        (target as AppSettings?)?.splashScreenType?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putString("SPLASH_SCREEN_TYPE", it)   }
        (target as AppSettings?)?.splashQuote?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putString("SPLASH_QUOTE", it)   }
        (target as AppSettings?)?.splashFooter?.let {   PreferenceUtils.requireInstance()
            PreferenceUtils.putString("SPLASH_FOOTER", it)   }
        (target as AppSettings?)?.let {   PreferenceUtils.requireInstance()
            // PERMISSION_DIALOG is the last key written; any new setting added after it runs after
            // OFFLINE_MODE has already been forced to false.
            PreferenceUtils.putBoolean("PERMISSION_DIALOG" , it.permissionDialog)   }
    }
}
