/*
 * Keeps the personal data form in one MutableStateFlow. The init block fills it once from the
 * account repository, each change handler rewrites one field through uiState.update, and save
 * posts the form and acts on the returned status. Validity is derived in PersonalDataUiState from
 * that same state, so the handlers only ever write fields. Changing the e-mail clears the "already
 * registered" mark, so a 409 shows only until the next edit.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AccountRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Edits the member's personal data, starting from what the backend has, and saves it there. */
class PersonalDataViewModel(private val accountRepository: AccountRepository) : ViewModel() {
    val uiState = MutableStateFlow(PersonalDataUiState())

    init {
        viewModelScope.launch {
            // If personalData() returns null, the defaults stay. Otherwise the whole state is
            // replaced, including any edits typed before the load finished. take(10) keeps only
            // the date, so "1990-05-17T00:00:00" becomes "1990-05-17".
            val data = accountRepository.personalData() ?: return@launch
            uiState.value = PersonalDataUiState(
                PersonalDataForm(data.name, data.lastName, data.gender, data.birthdate?.take(10), data.phone, data.email),
                data.phonePrefix?.let(::phoneCode),
            )
        }
    }

    fun onNameChanged(value: String) = edit { copy(name = value) }
    fun onLastNameChanged(value: String) = edit { copy(lastName = value) }
    fun onGenderSelected(index: Int) = edit { copy(gender = index) }
    fun onBirthDateSelected(value: String) = edit { copy(birthDate = value) }
    fun onPhoneChanged(value: String) = edit { copy(phone = value) }
    fun onPasswordChanged(value: String) = edit { copy(password = value) }
    fun onRepeatPasswordChanged(value: String) = edit { copy(repeatPassword = value) }

    /**
     * Resets isEmailRegistered, because the mark applies only to the e-mail that was rejected.
     */
    fun onEmailChanged(value: String) = uiState.update { it.copy(form = it.form.copy(email = value), isEmailRegistered = false) }

    /** [entry] reads "+34 - España". */
    fun onPhoneCodeSelected(entry: String) = uiState.update { it.copy(phoneCode = phoneCode(entry)) }

    /** Saves on the backend and then runs [onSaved]; an e-mail that another member has is marked instead. */
    fun save(onSaved: () -> Unit) {
        // The state is read before launching, so the request carries the form exactly as it was
        // when save was called.
        val state = uiState.value
        val form = state.form
        viewModelScope.launch {
            // The birth date gets "T00:00:00" appended, the reverse of the take(10) in init. The
            // phone code is joined back as "+34 - España", the same shape phoneCode splits.
            val status = accountRepository.savePersonalData(
                mapOf(
                    "name" to form.name, "lastName" to form.lastName, "gender" to form.gender,
                    "birthdate" to form.birthDate?.let { it + "T00:00:00" }, "phonePrefix" to state.phoneCode?.let { "${it.codeDial} - ${it.name}" },
                    "phone" to form.phone, "email" to form.email, "password" to form.password,
                ),
            )
            // Any status other than 200 or 409 leaves the state as it is and does not call
            // onSaved.
            when (status) {
                200 -> onSaved()
                409 -> uiState.update { it.copy(isEmailRegistered = true) }
            }
        }
    }

    private fun edit(change: PersonalDataForm.() -> PersonalDataForm) = uiState.update { it.copy(form = it.form.change()) }

    /**
     * Splits into at most two parts: "+34 - España" gives PhoneCode("+34", "España"). An entry
     * without " - " becomes the whole code, with an empty name.
     */
    private fun phoneCode(entry: String) = entry.split(" - ", limit = 2).let { PhoneCode(it[0], it.getOrElse(1) { "" }) }
}
