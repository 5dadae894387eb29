// Stand-in for the photo crop screen: it hands the photo back uncropped, at once, without a screen.
package crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

enum class PhotoShape { WORKOUT_PANORAMIC_SHAPE }

class PhotoRequest(val uri: Uri, val shape: PhotoShape)

class CropPhotoContract : ActivityResultContract<PhotoRequest, Uri?>() {
    override fun createIntent(context: Context, input: PhotoRequest) = Intent().setData(input.uri)
    override fun parseResult(resultCode: Int, intent: Intent?) = intent?.data
    override fun getSynchronousResult(context: Context, input: PhotoRequest) = SynchronousResult<Uri?>(input.uri)
}
