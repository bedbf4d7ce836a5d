/*
 * Robolectric tests of AdCallback in several roles chosen by its constructor: relaying a mediation
 * load to a recording stub, logging a RemoteException instead of throwing it, forwarding results
 * and messages, removing a registered listener, and building JSON from toString.
 */
package ads.adapter

import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.df0
import com.google.android.gms.internal.ads.dy
import com.google.android.gms.internal.ads.iz
import com.google.android.gms.internal.ads.mr0
import com.google.android.gms.internal.ads.zy
import com.onesignal.u0
import common.LoadError
import listener.Listener
import mediation.MediationAd
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import registry.ListenerRegistry

@RunWith(RobolectricTestRunner::class)
class AdCallbackTest {

    private val calls = ArrayList<Any?>()
    private val ad = object : MediationAd {}

    /**
     * The stub records each argument in calls, or throws fail first when one is given, so one
     * helper serves both the forwarding tests and the error tests.
     */
    private fun iz(fail: RemoteException? = null) = object : iz {
        override fun x(details: String?) { fail?.let { throw it }; calls.add(details) }
        override fun s(message: String) { fail?.let { throw it }; calls.add(message) }
        override fun s2(ad: zy) { fail?.let { throw it }; calls.add(ad.ad) }
    }

    @Test
    fun mediationLoadResult() {
        val dy = dy()
        val cb = AdCallback(iz(), dy)
        assertSame(dy, (cb.onAdLoaded(ad) as com.google.android.gms.internal.ads.uz).configuration)
        assertNull(cb.onAdLoaded(null))
        cb.onAdDisplayed(LoadError(3, "no fill"))
        // Order of calls: the ad for the non-null load, a fixed message for the null one, then the
        // LoadError details built as the message followed by the code in parentheses.
        assertEquals(listOf(ad, "Adapter returned null.", "no fill (3)"), calls)
    }

    @Test
    fun remoteExceptionIsLoggedNotThrown() {
        val ex = RemoteException("gone")
        val cb = AdCallback(iz(ex), dy())
        assertTrue(cb.onAdLoaded(ad) != null)
        assertNull(cb.onAdLoaded(null))
        cb.onAdDisplayed(LoadError(1, "e"))
        // Each of the three calls hits the throwing stub and must leave one ERROR log under the
        // Ads tag carrying that same exception.
        assertEquals(3, ShadowLog.getLogsForTag("Ads").count { it.type == Log.ERROR && it.throwable === ex })
    }

    @Test
    fun resultForwarding() {
        val req = df0.Request("d")
        val df = df0("w", req, { w, x, flag, label, text, d -> listOf(w, x, flag, label, text, d) }, { calls.add(it) })
        val cb = AdCallback(df, "label")
        cb.f("text")
        cb.u(Throwable())
        // u with a Throwable forwards null where f forwarded its text; in both, the flag is false
        // and the label comes from the AdCallback constructor.
        assertEquals(listOf(listOf("w", req, false, "label", "text", "d"), listOf("w", req, false, "label", null, "d")), calls)

        // Kind 5 sends a validatorHtmlLoaded message that keeps only the id entry; the x entry is
        // dropped.
        AdCallback(5, mr0 { calls.add(it) }, mutableMapOf<String?, String?>("id" to "7", "x" to "y")).h(true)
        assertEquals(mapOf("messageType" to "validatorHtmlLoaded", "id" to "7"), calls.last())
    }

    @Test
    fun unregisterRemovesListener() {
        val reg = ListenerRegistry()
        val a = object : Listener {}
        val b = object : Listener {}
        reg.listeners += listOf(a, b)
        AdCallback(4, reg, a).unregister()
        assertEquals(listOf(b), reg.listeners.toList())
    }

    @Test
    fun toStringJsonForType8Only() {
        val json = JSONObject(AdCallback(8, u0(JSONObject().put("s", 1)), u0(JSONObject().put("s", 2))).toString())
        // Kind 8 gives JSON with the first value under from and the second under to, while kind 1
        // keeps Object's default class@hash text.
        assertEquals(1, json.getJSONObject("from").getInt("s"))
        assertEquals(2, json.getJSONObject("to").getInt("s"))
        assertTrue(AdCallback(1, null, null).toString().startsWith("ads.adapter.AdCallback@"))
    }
}
