/*
 * A photo view model for saving a workout session that also keeps the application and the
 * permission status, which starts as not consulted. ProcessPhotoAction runs ImageBase64Encoder on
 * the IO dispatcher for the given source and uri.
 */
package session

import photo.PhotoSource
import android.app.Application
import android.net.Uri
import app.workout.CoroutineTask
import app.workout.ImageBase64Encoder
import device.PermissionStatus
import photo.PhotoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class SaveWorkoutSessionViewModel(val application: Application) : PhotoViewModel() {
    var permissionStatus = PermissionStatus.PERMISSIONS_NOT_CONSULTED
}

class ProcessPhotoAction(vm: SaveWorkoutSessionViewModel, source: PhotoSource, uri: Uri, c: Continuation<*>?) : CoroutineTask({
    /**
     * The encoder must be a suspend function of a CoroutineScope, because the unchecked cast
     * relies on that shape.
     */
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO) { (ImageBase64Encoder(vm.application, source, uri, vm, null) as suspend (CoroutineScope) -> Unit)(this) }
})
