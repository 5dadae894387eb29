package crop

import android.net.Uri

/** What the crop screen is asked to crop, and in which shape. */
data class CropImageRequest(val uri: Uri, val shape: CropShape)

enum class CropShape { IMAGE_SQUARE_SHAPE, PROFILE_TYPE_SHAPE }
