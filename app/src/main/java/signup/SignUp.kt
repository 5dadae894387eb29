package signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** What the member has typed so far on the sign-up screens. */
data class SignUpForm(val email: String = "", val password: String = "")

data class EmailUiState(
    val email: String = "",
    val form: SignUpForm = SignUpForm(),
    val isInvalid: Boolean = false,
    val isRegistered: Boolean = false,
    val isLoading: Boolean = false,
)

/** The e-mail step: the backend checks the address and says whether it already has an account. */
class EmailViewModel(val api: ApiClient) : ViewModel() {
    var email = ""
    val uiState = MutableStateFlow(EmailUiState())

    fun currentForm() = SignUpForm(email)
}

private class EmailCheck(val registered: Boolean)

/** Checks the e-mail; a valid one goes to [onValidEmailSuccess] with whether it is registered, a refused one marks the state invalid. */
class ValidateEmailJob(
    private val onValidEmailSuccess: Function2<*, *, *>,
    private val viewModel: EmailViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val email = viewModel.email
        val check = viewModel.api.get("emails/check?email=" + android.net.Uri.encode(email), EmailCheck::class.java)
        if (check == null) {
            viewModel.uiState.value = EmailUiState(email, viewModel.currentForm(), isInvalid = true)
        } else {
            viewModel.uiState.value = EmailUiState(email, viewModel.currentForm(), isRegistered = check.registered)
            (onValidEmailSuccess as (Any?, Any?) -> Any?)(email, check.registered)
        }
    }
}

data class LoginUiState(val isLoading: Boolean = false, val isError: Boolean = false, val error: String? = null)

/** The sign-in: a refused one shows its error until the state is reset. */
class LoginViewModel(private val api: ApiClient) : ViewModel() {
    val uiState = MutableStateFlow(LoginUiState())

    fun updateState(isLoading: Boolean = false, isError: Boolean = false, error: String? = null) {
        uiState.value = LoginUiState(isLoading, isError, error)
    }

    fun signIn(email: String, password: String) {
        updateState(isLoading = true)
        viewModelScope.launch {
            if (api.post("login", SignUpForm(email, password))) updateState() else updateState(isError = true, error = email)
        }
    }
}

data class SignUpUiState(val isLoading: Boolean = false, val isError: Boolean = false)

/** The last sign-up step: the new member's data goes to the backend. */
class SignUpViewModel(val api: ApiClient) : ViewModel() {
    var registerData: RegisterData? = null
    val uiState = MutableStateFlow(SignUpUiState())

    fun updateState(isLoading: Boolean = false, isError: Boolean = false) {
        uiState.value = SignUpUiState(isLoading, isError)
    }
}

/** Signs the member up; [callback] runs once the backend has taken the sign-up. */
class SignUpJob(private val viewModel: SignUpViewModel, private val callback: Function0<*>, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = viewModel.registerData
        if (data != null && viewModel.api.post("signup", data)) {
            viewModel.updateState()
            callback()
        } else {
            viewModel.updateState(isError = true)
        }
    }
}

data class CenterPickerUiState(
    val centers: List<CentersData> = emptyList(),
    val form: SignUpForm = SignUpForm(),
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val selectedCenter: CentersData? = null,
)

/** The centre step of a sign-up: the backend's centres, and the one the member picks. */
class CenterPickerViewModel(val api: ApiClient) : ViewModel() {
    var centers: List<CentersData> = emptyList()
    var selectedCenter: CentersData? = null
    var registerData: RegisterData? = null
    val uiState = MutableStateFlow(CenterPickerUiState())

    init {
        viewModelScope.launch {
            centers = api.get("centers", Array<CentersData>::class.java)?.toList().orEmpty()
            resetState()
        }
    }

    fun currentForm() = SignUpForm(registerData?.email.orEmpty(), registerData?.password.orEmpty())

    fun select(center: CentersData) {
        selectedCenter = center
        resetState()
    }

    fun resetState() {
        uiState.value = CenterPickerUiState(centers, currentForm(), selectedCenter = selectedCenter)
    }
}

/** Fetches the chosen centre's sign-up data and hands the sign-up on to [onNavigateSignUp]; without a centre, or refused, the state shows the error. */
class NavigateSignUpJob(
    private val onNavigateSignUp: Function3<*, *, *, *>,
    private val viewModel: CenterPickerViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val info = viewModel.selectedCenter?.let { viewModel.api.get("centers/${it.id}/register", CenterRegisterInfo::class.java) }
        if (info == null) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isError = true, isLoading = false)
        } else {
            viewModel.resetState()
            val form = viewModel.currentForm()
            (onNavigateSignUp as (Any?, Any?, Any?) -> Any?)(form.email, info, form.password)
        }
    }
}
