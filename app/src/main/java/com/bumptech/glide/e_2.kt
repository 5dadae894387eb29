package com.bumptech.glide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import app.home.TabTitle
import com.Zaltalin.TgApp.R

/** Renamed helpers (not Glide). */
object e_2 {
    @JvmStatic fun H(view: View) = Navigation.findNavController(view)

    /** Registers a receiver of the app's own broadcasts. */
    @JvmStatic fun i0(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** The shop tab. */
    @Composable fun q() {
        TabTitle(stringResource(R.string.shop))
    }
}
