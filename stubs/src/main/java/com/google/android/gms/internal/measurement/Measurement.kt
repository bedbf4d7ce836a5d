// Stand-in for the internals of Google's measurement SDK that the app calls: a value, a record of
// values under their keys, and the callback that hands a value to it.
package com.google.android.gms.internal.measurement

/** a measured value */
class n

/** values recorded under their keys */
class u3_2 {
    @JvmField val values = HashMap<String?, n?>()

    fun e(key: String?, value: n?) {
        values[key] = value
    }
}

/** takes a value and gives the record that holds it */
interface z_2 {
    fun b(value: n?): u3_2
}
