package com.bumptech.glide

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.StateFlow
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt

/** Renamed library helpers (not Glide): each hands on to the real API. */
object d_2 {
    @JvmStatic fun V(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic fun <T> k(vararg elements: T): ArrayList<T> = arrayListOf(*elements)

    @JvmStatic fun K0(value: Double) = value.roundToInt()

    @JvmStatic fun Z0(): Nothing = throw ArithmeticException("Count overflow has happened.")

    @Composable fun <T> F(flow: StateFlow<T>): State<T> = flow.collectAsState()

    /** stringResource for compiled composable code that holds its composer. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic fun V0(id: Int, composer: Composer): String = composer.consume(LocalContext).getString(id)
}
