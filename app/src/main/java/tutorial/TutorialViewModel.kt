package tutorial

import androidx.lifecycle.ViewModel
import api.ApiClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import preferences.MemberPreferences
import kotlin.coroutines.Continuation

/** Whether the member still has the app's tutorial to see. */
class TutorialViewModel(val api: ApiClient, val preferences: MemberPreferences) : ViewModel()

private class TutorialStatus(val done: Boolean)

/** Asks the backend whether the member has done the tutorial, remembers it when done, and hands [callback] whether to show it. */
class CheckTutorialJob(private val callback: Function1<*, *>, private val viewModel: TutorialViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val done = viewModel.api.get("tutorial", TutorialStatus::class.java)?.done ?: false
        if (done) {
            val preferences = viewModel.preferences
            val settings = preferences.settings().copy(isTutorialDone = true)
            preferences.preferences.edit().putString(preferences.settingsKey, Gson().toJson(settings)).apply()
        }
        (callback as (Boolean) -> Any?)(!done)
    }
}
