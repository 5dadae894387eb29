package com.zalnerix.common.entities.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A virtual class: its title and the address of its stream or meeting. */
@Parcelize
data class Video(val title: String, val url: String) : Parcelable
