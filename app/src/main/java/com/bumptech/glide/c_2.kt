package com.bumptech.glide

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/** Renamed library helpers (not Glide): each hands on to the real API. */
object c_2 {
    @OptIn(KoinInternalApi::class)
    @JvmStatic fun s0(owner: ComponentCallbacks) = owner.getKoinScope()
    @JvmStatic fun x0(viewModel: ViewModel) = viewModel.viewModelScope
}
