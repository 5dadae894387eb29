package com.zalnerix.qr.ui

import androidx.activity.ComponentActivity

/** The QR screen is not part of this app yet. */
class QrActivity : ComponentActivity()
