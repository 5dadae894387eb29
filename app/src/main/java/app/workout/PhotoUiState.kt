package app.workout

import android.net.Uri

data class PhotoUiState(val status: Int = 0, val error: String? = null, val isLoading: Boolean = false, val imageUri: Uri? = null) {
    companion object {
        /** Java's copy form: each set bit of [mask] (1, 2, 4, 8) keeps that field of [state]. */
        @JvmStatic fun copy(state: PhotoUiState, status: Int, error: String?, isLoading: Boolean, imageUri: Uri?, mask: Int) = PhotoUiState(
            if (mask and 1 != 0) state.status else status, if (mask and 2 != 0) state.error else error,
            if (mask and 4 != 0) state.isLoading else isLoading, if (mask and 8 != 0) state.imageUri else imageUri)
    }
}
