package com.bumptech.glide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.home.TabTitle
import com.Zaltalin.TgApp.R
import common.AppButton

/** Renamed helpers (not Glide). */
object e_2 {
    /** Registers a receiver of the app's own broadcasts. */
    @JvmStatic fun i0(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** The shop tab. */
    @Composable fun q() {
        TabTitle(stringResource(R.string.shop))
    }

    /** The app's button with an optional icon, called with an explicit composer; mask bit 3 leaves it enabled. */
    @JvmStatic
    fun d(changed: Int, mask: Int, containerColor: Long, contentColor: Long, composer: Composer, modifier: Modifier?, icon: Painter?, text: String, onClick: () -> Any?, enabled: Boolean) {
        composableLambdaInstance(0x6E2D, true, @Composable {
            AppButton(text, containerColor, contentColor, { onClick() }, modifier ?: Modifier, enabled || mask and 8 != 0, icon)
        }).invoke(composer, 0)
    }
}
