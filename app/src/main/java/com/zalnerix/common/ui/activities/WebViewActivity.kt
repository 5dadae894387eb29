package com.zalnerix.common.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity

/** The in-app browser: shows "URL_CUSTOM" under the brand colour given as hex in "CUSTOM_COLOR"; with no address it closes. */
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("URL_CUSTOM")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        intent.getStringExtra("CUSTOM_COLOR")?.let { window.statusBarColor = Color.parseColor(it) }
        setContentView(WebView(this).apply { loadUrl(url) })
    }
}
