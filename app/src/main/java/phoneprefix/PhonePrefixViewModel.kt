/*
 * Holds the phone prefix list and the chosen prefix in two state flows, written by two suspend
 * tasks run with a CoroutineScope. LoadPhonePrefixesTask parses a JSON array of prefixes from a
 * stream and, when nothing is chosen yet, preselects the one whose code equals the given country
 * code. SelectCountryCodeTask sets a choice outright.
 */
package phoneprefix

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.InputStream
import kotlin.coroutines.Continuation

/** The phone prefixes to choose from, and the chosen one. */
class PhonePrefixViewModel : ViewModel() {
    val prefixes = MutableStateFlow<List<CountryPhoneCode>>(emptyList())
    val selected = MutableStateFlow<CountryPhoneCode?>(null)
}

/** Reads the prefixes from [stream] and closes it; until one is chosen, the device's country is. */
class LoadPhonePrefixesTask(
    private val viewModel: PhonePrefixViewModel, private val stream: InputStream, private val countryCode: String, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefixes = stream.reader().use { Gson().fromJson(it, Array<CountryPhoneCode>::class.java).toList() }
        viewModel.prefixes.value = prefixes
        // A choice made before loading is kept; codes compare exactly, so no match, or a
        // difference in case, leaves the choice null.
        if (viewModel.selected.value == null) viewModel.selected.value = prefixes.find { it.code == countryCode }
    }
}

class SelectCountryCodeTask(private val viewModel: PhonePrefixViewModel, private val code: CountryPhoneCode, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selected.value = code
    }
}
