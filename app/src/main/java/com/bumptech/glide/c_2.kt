package com.bumptech.glide

import android.content.ComponentCallbacks
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.Zaltalin.TgApp.R

/** Renamed library helpers (not Glide): each hands on to the real API. */
object c_2 {
    @OptIn(KoinInternalApi::class)
    @JvmStatic fun s0(owner: ComponentCallbacks) = owner.getKoinScope()
    @JvmStatic fun x0(viewModel: ViewModel) = viewModel.viewModelScope

    /** The redeem confirmation: confirm and cancel buttons in the given colours. */
    @JvmStatic fun m(onConfirm: () -> Unit, onCancel: () -> Unit, containerColor: Long, contentColor: Long, composer: Composer, changed: Int) {
        composableLambdaInstance(-1129046204, true, @Composable {
            Row {
                e_2.d(0, 5, containerColor, contentColor, currentComposer, null, null, stringResource(R.string.confirm), onConfirm, true)
                e_2.d(0, 5, containerColor, contentColor, currentComposer, null, null, stringResource(R.string.cancel), onCancel, true)
            }
        }).invoke(composer, changed)
    }
}
