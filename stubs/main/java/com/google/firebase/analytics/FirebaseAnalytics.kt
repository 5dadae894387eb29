// Stand-in for Firebase Analytics (no Google service here): records the logged events in memory.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<String>()

    /** The measurement client that compiled callers log through: a.c(origin, name, params, fromApp). */
    @JvmField val a = Client()

    fun logEvent(name: String, params: Bundle?) {
        events += name
    }

    inner class Client {
        fun c(origin: String?, name: String, params: Bundle?, fromApp: Boolean) = logEvent(name, params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic fun getInstance(context: Context) = instance
    }
}
