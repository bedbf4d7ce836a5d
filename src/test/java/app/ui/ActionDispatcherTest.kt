/*
 * Robolectric tests of ActionDispatcher's roles, each picked by the constructor arguments: web
 * view events, a preference write, future callbacks, a track list, event flags, value recording, a
 * read-only map copy, the notification payload URI and string splitting.
 */
package app.ui

import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.SparseArray
import android.util.SparseBooleanArray
import com.google.android.gms.internal.ads.ea0
import com.google.android.gms.internal.ads.ee1
import com.google.android.gms.internal.ads.g90
import com.google.android.gms.internal.ads.ge1
import com.google.android.gms.internal.ads.gg2
import com.google.android.gms.internal.ads.jg2
import com.google.android.gms.internal.ads.l92
import com.google.android.gms.internal.ads.mi2
import com.google.android.gms.internal.ads.pl1
import com.google.android.gms.internal.ads.uf1
import com.google.android.gms.internal.ads.vf1
import com.google.android.gms.internal.measurement.n
import com.google.android.gms.internal.measurement.u3_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {

    private val app = RuntimeEnvironment.getApplication()
    private val calls = ArrayList<Any?>()
    /**
     * Records each event as its name followed by the JSON text, and each F0 call as a pair of its
     * arguments.
     */
    private val listener = object : ea0 {
        override fun a(event: String, data: JSONObject) { calls.add("$event $data") }
        override fun F0(subject: ee1?, details: ge1?) { calls.add(listOf(subject, details)) }
    }

    /**
     * Builds a dispatcher from the application and a JSON object whose custom string holds the
     * payload, and returns the URI it derives.
     */
    private fun uri(custom: String) = ActionDispatcher(app, JSONObject().put("custom", custom)).getPayloadUri()

    @Test
    fun webViewEvents() {
        ActionDispatcher(0, listener, "tap").dispatchError("bad")
        ActionDispatcher(0, listener, null).dispatchSizeChanged(1, 2, 3, 4)
        ActionDispatcher(0, null, "tap").dispatchError("bad")
        // The third constructor argument becomes the action in the error JSON; with a null
        // listener, the call records nothing.
        assertEquals(listOf("onError {\"message\":\"bad\",\"action\":\"tap\"}",
            "onSizeChanged {\"x\":1,\"y\":2,\"width\":3,\"height\":4}"), calls)
    }

    @Test
    fun contextActionStoresValue() {
        // c writes the value under the constructor's key in the default preferences and reports
        // true.
        assertTrue(ActionDispatcher(0, app, "k").c("v"))
        assertEquals("v", PreferenceManager.getDefaultSharedPreferences(app).getString("k", null))
    }

    @Test
    fun futureCallbacks() {
        val (s, g) = ee1() to ge1()
        ActionDispatcher(s, g).apply { f(listener); u(Throwable()) }
        // u with a Throwable adds nothing, so the only entry is the pair from f.
        assertEquals(listOf(listOf(s, g)), calls)

        val (item, other) = uf1() to uf1()
        val q = vf1().apply { c.add(other); d = "running" }
        ActionDispatcher(q, item).f(null)
        // With d running, f makes the item the new d and leaves c unchanged.
        assertSame(item, q.d)
        assertEquals(listOf(other), q.c.toList())
        q.e = 0
        ActionDispatcher(q, other).f(null)
        // Once e is 0, f on other clears d and appends other to c a second time.
        assertNull(q.d)
        assertEquals(listOf(other, other), q.c.toList())
        q.d = "running"
        ActionDispatcher(q, item).u(Throwable())
        // u clears d as well.
        assertNull(q.d)
    }

    @Test
    fun trackListHasFirstPositionOnly() {
        val (g, p) = g90() to gg2()
        // Only the first position, 5, makes it into the single jg2; 6 is ignored.
        assertEquals(listOf(jg2(2, g, 0, p, 5, "en")), ActionDispatcher(0, p, "en").a(2, g, intArrayOf(5, 6)).toList())
    }

    @Test
    fun eventFlags() {
        val flags = SparseBooleanArray().apply { put(1, true); put(4, false) }
        val (a, b) = l92() to l92()
        val all = SparseArray<Any>().apply { put(1, a); put(4, b); put(7, l92()) }
        val d = ActionDispatcher(mi2(flags), all)
        val copy = d.payload as SparseArray<*>
        // payload copies only the keys present in the flags, 1 and 4, and keeps the same objects;
        // key 7 is left out.
        assertTrue(copy.size() == 2 && copy.get(1) === a && copy.get(4) === b)
        // 4, stored false, and 7, absent from the flags, both read false.
        assertTrue(d.isFlagSet(1) && !d.isFlagSet(4) && !d.isFlagSet(7))
    }

    @Test
    fun valueRecording() {
        val (rec, v) = u3_2() to n()
        assertSame(rec, ActionDispatcher(0, rec, "key").b(v))
        assertSame(v, rec.values["key"])
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun readOnlyMapIsCopiedOnce() {
        val d = ActionDispatcher(1)
        val src = d.target as HashMap<Any, Any>
        src["a"] = 1
        val m = d.getUnmodifiableMap()
        src["b"] = 2
        assertSame(m, d.getUnmodifiableMap())
        // The map is copied at its first request: b, added afterwards, is missing, the same
        // instance comes back, and writes throw.
        assertEquals(mapOf("a" to 1), m)
        assertThrows(UnsupportedOperationException::class.java) { (m as MutableMap<Any, Any>)["c"] = 3 }
    }

    @Test
    fun payloadUri() {
        // The u value is trimmed of its spaces and escaped newline before parsing; a payload
        // without u gives null.
        assertEquals(Uri.parse("http://a.b/c"), uri("{\"u\":\"  http://a.b/c \\n\"}"))
        assertNull(uri("{\"i\":\"1\"}"))
    }

    @Test
    fun payloadUriNullWhenDisabledOrSuppressed() {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        // Each new Bundle replaces the previous meta-data, so OPEN_URL false and
        // SUPPRESS_LAUNCH_URLS true are each shown to yield null on their own.
        info.metaData = Bundle().apply { putBoolean("notification.OPEN_URL", false) }
        assertNull(uri("{\"u\":\"http://a.b/c\"}"))
        info.metaData = Bundle().apply { putBoolean("notification.SUPPRESS_LAUNCH_URLS", true) }
        assertNull(uri("{\"u\":\"http://a.b/c\"}"))
    }

    @Test
    fun splitKeepsEmptyParts() {
        val parts = ActionDispatcher.create(pl1 { it == ',' }).matchIterator("a,b,,c").asSequence().toList()
        assertEquals(listOf("a", "b", "", "c"), parts)
    }
}
