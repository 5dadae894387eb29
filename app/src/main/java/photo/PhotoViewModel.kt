package photo

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.workout.PhotoUiState
import kotlinx.coroutines.flow.MutableStateFlow

/** The photo being taken: where the camera writes it; and the photo chosen for upload, as JPEG in Base64. */
open class PhotoViewModel : ViewModel() {
    var imageUri: Uri? = null
    @JvmField var imageBase64: String? = null
    @JvmField var uiState = PhotoUiState()
    @JvmField val uiStateFlow = MutableStateFlow(uiState)
}
