package com.bumptech.glide

import android.view.View
import androidx.viewbinding.ViewBindings

/** Renamed library helpers (not Glide): each hands on to the real API. */
object d_2 {
    @JvmStatic fun V(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
