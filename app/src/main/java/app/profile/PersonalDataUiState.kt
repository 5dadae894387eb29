package app.profile

/** The personal data form as the member edits it, and what the backend said of the e-mail. */
data class PersonalDataUiState(
    val form: PersonalDataForm = PersonalDataForm(),
    val phoneCode: PhoneCode? = null,
    val isEmailRegistered: Boolean = false,
) {
    val isEmailInvalid get() = form.email.isNotEmpty() && !EMAIL.matches(form.email)
    val isPasswordInvalid get() = form.password.isNotEmpty() && form.password.length < 8
    val isPasswordMismatch get() = form.repeatPassword.isNotEmpty() && form.repeatPassword != form.password
    val isSaveEnabled
        get() = form.name.isNotBlank() && form.email.isNotEmpty() && !isEmailInvalid && !isEmailRegistered &&
            form.password.isNotEmpty() && !isPasswordInvalid && form.repeatPassword == form.password

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}

/** birthDate is yyyy-MM-dd; gender 0 man, 1 woman. */
data class PersonalDataForm(
    val name: String = "",
    val lastName: String = "",
    val gender: Int = 0,
    val birthDate: String? = null,
    val phone: String = "",
    val email: String = "",
    val password: String = "",
    val repeatPassword: String = "",
)

/** A phone prefix: its dial code and its country. */
data class PhoneCode(val codeDial: String, val name: String)
