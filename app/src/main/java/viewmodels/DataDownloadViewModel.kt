package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.AccountRepository
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The data download screen: asks the backend for the member's data; [result] is the message to show. */
class DataDownloadViewModel(private val accountRepository: AccountRepository) : ViewModel() {
    val result = MutableLiveData<Int>()

    suspend fun requestDownload() {
        result.value = if (accountRepository.requestDataExport()) R.string.data_download_requested else R.string.settings_error
    }
}

/** Requests the member's data export. */
class DownloadDataCoroutine(private val viewModel: DataDownloadViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.requestDownload()
}
