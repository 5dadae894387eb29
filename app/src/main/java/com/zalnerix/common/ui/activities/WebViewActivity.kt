package com.zalnerix.common.ui.activities

import androidx.activity.ComponentActivity

/** Opened with "URL_CUSTOM" and the brand colour as hex in "CUSTOM_COLOR"; the web view is not part of this app yet. */
class WebViewActivity : ComponentActivity()
