/*
 * Acts as a zero-argument function whose behavior is fixed by the index given at construction.
 * Each call casts the receiver to the type that branch expects, so pairing an index with the wrong
 * receiver throws ClassCastException. Branches close or finish screens, reset or reload view model
 * state, build Koin parameter holders or adapters, or read the stored account list. The result is
 * Any?, and many branches return Unit.
 */
package app.diary.adapter

import access.AccessViewModel
import access.RecoverAccessUiState
import access.RecoverAccessViewModel
import access.VerifyAccessViewModel
import accounts.AccountsViewModel
import actions.ActionListener
import actions.ActionType
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.gson.Gson
import com.zalnerix.common.entities.api.login.AccountList
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import com.zalnerix.icebreaker.activities.ConfigSettingsIcebreakerActivity
import com.zalnerix.launch.ui.fragments.LaunchFragment
import com.zalnerix.login.fragment.ConfigVerifyAccess2faFragment
import com.zalnerix.login.fragment.RecoverDataAccessFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import com.zalnerix.profile.ui.fragments.AppFitFragment
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import com.zalnerix.services.ui.activities.NavDetailsServicesActivity
import com.zalnerix.services.ui.activities.ServicesActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import rating.RatingFragment
import rewards.RequestedRewardsAdapter
import rewards.RequestedRewardsFragment
import rewards.RewardsListAdapter
import rewards.RewardsListFragment
import schedule.ScheduleFragment
import schedule.ScheduleViewModel
import weight.WeightHistoryViewModel
import weight.WeightViewModel

@OptIn(ExperimentalPermissionsApi::class)
class ActionLambda(private val index: Int, private val receiver: Any?) : Lambda<Any?>(0), () -> Any? {


    /**
     * Dispatches on index every time invoke runs; any index outside 0 to 28, including negatives,
     * falls to the last branch and expects a ServicesActivity receiver.
     */
    override fun invoke(): Any? = when (index) {
        0 -> { (receiver as ActionListener).onAction(ActionType.CLOSE) }
        // Assignment is a statement in Kotlin, so Unit is given as this branch's value.
        1 -> {
            (receiver as MutableIntState).intValue = -1
            Unit
        }
        // Builds a new list on each call, ordered star 1 to star 5.
        2 -> {
            val binding = (receiver as RatingFragment).binding
            arrayListOf(binding.ivStart1, binding.ivStart2, binding.ivStart3, binding.ivStart4, binding.ivStart5)
        }
        3 -> { (receiver as FaceRecognitionActivity).onBackPressed() }
        4 -> { (receiver as PermissionState).launchPermissionRequest() }
        // Puts the weight data first and an empty string second; parametersOf values are read back
        // by position, so the order matters.
        5 -> { parametersOf(receiver as WeightData, "") }
        6 -> { parametersOf(receiver as WeightDataPro) }
        // The launch returns at once; invoke does not wait for loadWeights, and viewModelScope
        // cancels the load when the view model is cleared.
        7 -> {
            val viewModel = receiver as WeightHistoryViewModel
            viewModel.viewModelScope.launch { viewModel.loadWeights() }
            Unit
        }
        // Returns true for any centimeters label other than exactly "cm", including a different
        // case such as "CM".
        8 -> { (receiver as WeightViewModel).unitsProvider.getMeasurementUnits().centimetersText != "cm" }
        9 -> { (receiver as ConfigSettingsIcebreakerActivity).onBackPressedDispatcher.onBackPressed() }
        // Fragment.getString needs an attached fragment and throws IllegalStateException
        // otherwise.
        10 -> { parametersOf((receiver as LaunchFragment).getString(2131952114)) }
        11 -> {
            // updateState(true) runs synchronously before the load is launched, so the new state
            // is set before loading starts.
            val viewModel = receiver as AccessViewModel
            viewModel.updateState(true)
            viewModel.viewModelScope.launch { viewModel.loadAccess() }
            Unit
        }
        12 -> {
            (receiver as RecoverAccessViewModel).uiState.value = RecoverAccessUiState()
            Unit
        }
        13 -> {
            // A null receiver is allowed here and yields two null parameters.
            val args = receiver as Pair<*, *>?
            parametersOf(args?.first, args?.second)
        }
        14 -> { (receiver as VerifyAccessViewModel).reset() }
        // requireActivity throws IllegalStateException when the fragment is detached, as does
        // branch 16.
        15 -> { (receiver as ConfigVerifyAccess2faFragment).requireActivity().onBackPressedDispatcher.onBackPressed() }
       16 -> { (receiver as RecoverDataAccessFragment).requireActivity().onBackPressedDispatcher.onBackPressed() }
        17 -> {
            (receiver as TermsConditionsFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            Unit
        }
        18 -> {
            val accounts = (receiver as AccountsViewModel).preferences.accounts
            // A missing key yields "[]", and the elvis operator also covers a null return;
            // malformed JSON makes Gson throw JsonSyntaxException.
            val json = accounts.sharedPreferences.getString(accounts.key, "[]")
            val accountList: AccountList = Gson().fromJson(json ?: "[]", AccountList::class.java)
            accountList
        }
        19 -> { (receiver as NotificationHistoryActivity).onBackPressedDispatcher.onBackPressed() }
        20 -> { parametersOf(receiver as AppFitFragment) }
        21 -> { parametersOf(receiver as ScheduleFragment) }
       22 -> {
            val viewModel = receiver as ScheduleViewModel
            viewModel.updateState(true)
            viewModel.viewModelScope.launch { viewModel.loadSchedule() }
            Unit
        }
        23 -> { (receiver as QrActivity).finish() }
        24 -> { RewardsListAdapter(receiver as RewardsListFragment) }
        25 -> { RequestedRewardsAdapter(receiver as RequestedRewardsFragment) }
       26 -> { (receiver as RewardsRequestedActivity).finish() }
        27 -> { idx27(receiver as RewardsTutorialActivity) }
       28 -> { (receiver as NavDetailsServicesActivity).finish() }
        else -> { (receiver as ServicesActivity).finish() }
    }

    /**
     * Opens RewardsActivity with an empty "specificNavigation" extra only when isAnnounced is
     * true. The tutorial finishes in both cases, after the start call, so the new screen is
     * launched while this activity is still alive.
     */
    private fun idx27(receiver: RewardsTutorialActivity) {
        with(receiver) {
            if (viewModel.isAnnounced) {
                Intent(this, RewardsActivity::class.java).apply {
                    putExtra("specificNavigation", "")
                }.also {
                    startActivity(it)
                }
            }
            finish()
        }
    }
}
