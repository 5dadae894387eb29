package session

import O9.PhotoSource
import android.app.Application
import android.net.Uri
import app.workout.ImageBase64Encoder
import app.workout.PhotoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.PermissionStatus
import kotlin.coroutines.Continuation

class SaveWorkoutSessionViewModel(application: Application) : PhotoViewModel(application) {
    var permissionStatus = PermissionStatus.PERMISSIONS_NOT_CONSULTED
}

/** Encodes the cropped photo for the session's upload. */
class ProcessPhotoAction(private val vm: SaveWorkoutSessionViewModel, private val source: PhotoSource, private val uri: Uri, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        (ImageBase64Encoder(vm.getApplication(), source, uri, vm, null) as suspend (CoroutineScope) -> Unit)(this)
    }
}
