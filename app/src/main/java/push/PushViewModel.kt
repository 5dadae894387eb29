package push

import androidx.lifecycle.ViewModel
import repositories.NotificationPushRepositoryImpl

/** Takes in the push that opened the app and keeps it for the home screen. */
class PushViewModel(val repository: NotificationPushRepositoryImpl) : ViewModel() {
    fun handlePush(id: Int, type: String, message: String?) {
        repository.savePush(id, message)
    }
}
