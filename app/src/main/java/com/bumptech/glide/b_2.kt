package com.bumptech.glide

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Renamed Glide calls: each hands on to the real API. */
object b_2 {
    @JvmStatic fun d(view: View): RequestManager = Glide.with(view)
}

fun RequestManager.n(url: String?) = load(url)
fun <T> RequestBuilder<T>.u(error: RequestBuilder<T>) = error(error)
fun <T> RequestBuilder<T>.d(strategy: DiskCacheStrategy) = diskCacheStrategy(strategy)
fun <T> RequestBuilder<T>.w(view: ImageView) = into(view)
