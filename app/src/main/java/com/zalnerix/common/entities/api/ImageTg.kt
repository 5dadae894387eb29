package com.zalnerix.common.entities.api

/** An image as the backend sends it. */
data class ImageTg(val url: String? = null)
