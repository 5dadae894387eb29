package com.bumptech.glide

import android.content.ComponentCallbacks
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import common.NavigationButtons
import common.bridge
import androidx.lifecycle.viewModelScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/** Renamed library helpers (not Glide): each hands on to the real API. */
object c_2 {
    @OptIn(KoinInternalApi::class)
    @JvmStatic fun s0(owner: ComponentCallbacks) = owner.getKoinScope()
    @JvmStatic fun x0(viewModel: ViewModel) = viewModel.viewModelScope

    /** Screens of the navigation destinations, called with an explicit composer: back, and the destination's action. */
    fun t(onBack: () -> Unit, onNext: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xC201) { NavigationButtons(onBack, onNext, modifier ?: Modifier) }

    fun d(onBack: () -> Unit, showNext: Boolean, onNext: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xC202) { NavigationButtons(onBack, onNext.takeIf { showNext }, modifier ?: Modifier) }

    fun a(onBack: () -> Unit, onNext: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xC203) { NavigationButtons(onBack, onNext, modifier ?: Modifier) }
}
