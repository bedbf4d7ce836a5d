// Stand-in for the push SDK's state class: a state that gives itself as JSON.
package com.onesignal

import org.json.JSONObject

class u0(private val state: JSONObject) {
    fun a(): JSONObject = state
}
