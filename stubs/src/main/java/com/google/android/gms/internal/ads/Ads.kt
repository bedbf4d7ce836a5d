// Stand-in for the internals of Google's mobile ads SDK that the app calls: plain types, with the
// SDK's listeners and callbacks as interfaces so that a caller can hand in its own.
package com.google.android.gms.internal.ads

import android.util.Log
import android.util.SparseBooleanArray
import mediation.MediationAd
import org.json.JSONObject

/** the SDK's log */
object a60 {
    @JvmStatic
    fun e(message: String, t: Throwable?) {
        Log.e("Ads", message, t)
    }

    @JvmStatic
    fun g(message: String) {
        Log.w("Ads", message)
    }
}

/** callback of a future: its result or its failure */
interface ar1 {
    fun f(obj: Any?)
    fun u(th: Throwable?)
}

/** callback that takes a value */
interface gb0 {
    fun e(obj: Any?)
}

/** callback that takes a flag */
interface yn0 {
    fun h(z: Boolean)
}

/** the remote side of a mediation adapter */
interface iz {
    fun x(details: String?)
    fun s(message: String)
    fun s2(ad: zy)
}

/** a remote ad that wraps the ad an adapter loaded */
class zy(val ad: MediationAd?)

/** the adapter's ad configuration */
class dy

/** the loaded ad handed on for its configuration */
class uz(val configuration: dy)

/** a request that builds its result through [y] and hands it to [z] */
class df0(@JvmField val w: Any?, @JvmField val x: Request, @JvmField val y: Builder, @JvmField val z: Sink) {
    class Request(@JvmField val d: Any?)

    fun interface Builder {
        fun b(w: Any?, x: Request, flag: Boolean, label: String?, text: String?, d: Any?): Any?
    }

    fun interface Sink {
        fun a(result: Any?)
    }
}

/** a view that sends messages through [b] */
class mr0(@JvmField val b: Sink) {
    fun interface Sink {
        fun c(message: Map<String?, String?>)
    }
}

class l92
class m92
class ee1
class ge1
class g90
class gg2
class uf1

/** a web view's event listener */
interface iw {
    fun a(event: String, data: JSONObject)
}

/** an event listener that also takes a result's two parts */
interface ea0 : iw {
    fun F0(subject: ee1?, details: ge1?)
}

/** a serial queue: [c] waits, [d] runs, [b] starts the next one when [e] is 1 */
class vf1 {
    @JvmField val c = ArrayDeque<uf1?>()
    @JvmField var d: Any? = null
    @JvmField var e = 1

    fun b() {
        d = c.removeFirstOrNull()
    }
}

/** a set of flags */
class mi2(@JvmField val a: SparseBooleanArray) {
    fun a(i: Int): Int = a.keyAt(i)
    fun b(): Int = a.size()
}

/** a character matcher */
fun interface pl1 {
    fun b(c: Char): Boolean
}

object rl1 {
    /** matches no character */
    @JvmField val s = pl1 { false }
}

/** splits a sequence into parts */
interface bm1 {
    fun j(splitter: Any, sequence: CharSequence?): Iterator<*>
}

/** a check on a string */
interface v50 {
    fun c(value: String?): Boolean
}

/** the track selector's shared state */
object qg2 {
    @JvmField val e = Any()
}

/** one track of a group */
data class jg2(val index: Int, val group: g90, val track: Int, val params: gg2?, val support: Int, val label: String?)

/** builds the tracks of a group */
interface kg2 {
    fun a(index: Int, group: g90, values: IntArray): uo1
}

/** an immutable list */
class uo1(items: List<Any?>) : List<Any?> by items

/** a list builder */
class wn1 private constructor() {
    private val items = ArrayList<Any?>()

    fun x(item: Any?): wn1 = apply { items.add(item) }
    fun A(): uo1 = uo1(ArrayList(items))

    companion object {
        @JvmStatic
        fun u(): wn1 = wn1()
    }
}
