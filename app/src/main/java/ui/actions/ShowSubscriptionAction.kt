/*
 * Opens the subscription web destination for the subscription in the current diary state, then
 * refreshes the diary view model.
 */
package ui.actions

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import viewmodel.DiaryActionState
import viewmodel.DiaryViewModel

internal class ShowSubscriptionAction(
    private val onShowSubscription: (BookWebDestination) -> Unit,
    private val viewModel: DiaryViewModel,
    private val subscriptionState: MutableState<DiaryActionState>,
) : () -> Unit {

    override fun invoke() {
        // The id must be a String at runtime. If the cast fails, it throws before both the
        // navigation callback and the refresh.
        onShowSubscription.invoke(
            BookWebDestination.ShowSubscription(
                idSubscription = subscriptionState.value.subscriptionInfo.id as String,
            )
        )
        // The refresh runs only after the navigation callback returns.
        viewModel.refresh()
    }
}
