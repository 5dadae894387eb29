package photo

import android.net.Uri
import androidx.lifecycle.ViewModel

/** The photo being taken: where the camera writes it. */
class PhotoViewModel : ViewModel() {
    var imageUri: Uri? = null
}
