package app.home

import com.zalnerix.common.entities.uimodel.notifications.NewMessage
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import tabs.TabItem
import kotlin.coroutines.Continuation

/** Runs one of the home's Java suspend lambdas in the current coroutine. */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> CoroutineScope.run(lambda: Any): T = (lambda as suspend (CoroutineScope) -> T)(this)

/** Rebuilds the home state: the tabs, the pending push and the badges. */
class RefreshHomeDataContinuation(private val viewModel: HomeViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tabs = scope.run<List<TabItem>>(BuildTabsListContinuation(viewModel, null))
        val pushConfig = scope.run<NotificationPushConfig?>(LoadPushConfigContinuation(viewModel, null))
        val hasNotification = viewModel.settingsRepository.memberSettings().notifications.hasPushNotificationPending
        viewModel.pushConfigState.value =
            HomeUiState(hasNotification, viewModel.conversationActiveRepository.hasUnread(), tabs, pushConfig, 0)
    }
}

/** Sends this device's messaging token to the backend. */
class RegisterTokenContinuation(private val viewModel: HomeViewModel, private val token: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.registerTokenRepository.register(token)
    }
}

/** Marks the message's conversation unread and shows the chat badge. */
class NewMessageContinuation(private val viewModel: HomeViewModel, private val message: NewMessage, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.conversationActiveRepository.onNewMessage(message)
        RefreshChatBadgeContinuation(viewModel, null).invoke(scope)
    }
}

/** Shows the chat badge while any conversation has unread messages. */
class RefreshChatBadgeContinuation(private val viewModel: HomeViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hasChatMessage = viewModel.conversationActiveRepository.hasUnread()
        viewModel.pushConfigState.update {
            HomeUiState(it.hasNotification, hasChatMessage, it.data, it.notificationActive, 0)
        }
    }
}
