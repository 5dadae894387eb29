/*
 * Builds the personal data form and a centered summary header for a lazy list as stateless
 * composables. The form reads every value and flag from the `uiState` snapshot and sends each edit
 * to `PersonalDataViewModel`. The caller owns the picker and visibility `MutableState` holders:
 * this code only flips them and never shows the pickers itself. The header decides from its
 * arguments whether there is enough data to show the summary card.
 */
package app.profile.personaldata

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.profile.PersonalDataUiState
import app.profile.PersonalDataViewModel
import app.profile.summary.ProfileSummary
import app.profile.summary.ProfileSummaryCard
import app.ui.buttons.ActionLink
import app.ui.buttons.PrimaryButton
import app.ui.chart.ChartData
import app.ui.fields.FormTextField
import app.ui.fields.ValidatedTextField
import app.ui.selectors.OptionSelector
import app.ui.theme.bodyTextStyle
import app.ui.theme.errorTextStyle
import app.ui.theme.headlineTextStyle
import app.ui.theme.hintTextStyle
import app.ui.theme.linkTextStyle
import app.ui.theme.sectionTitleStyle
import app.util.DateUtils
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/**
 * Scrollable personal data form: basic data, phone prefix and phone, then access data
 * (e-mail and password) with their validation messages and the save button.
 */
@Composable
fun PersonalDataFormContent(
    paddingValues: PaddingValues,
    viewModel: PersonalDataViewModel,
    uiState: State<PersonalDataUiState>,
    datePickerVisible: MutableState<Boolean>,
    countryPickerHidden: MutableState<Boolean>,
    passwordVisible: MutableState<Boolean>,
    repeatPasswordVisible: MutableState<Boolean>,
    onSaved: () -> Unit,
) {
    // Padding is applied before `fillMaxSize` and the background, so the white fill sits inside
    // the insets. `verticalScroll` comes last, so the whole form scrolls as one column.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(colorResource(R.color.white), RectangleShape)
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = stringResource(R.string.basic_data),
            modifier = Modifier.padding(start = 15.dp, top = 24.dp, end = 15.dp),
            style = sectionTitleStyle(),
        )
        // The field shows `form.name` from `uiState`, so what appears is whatever the view model
        // holds after `onNameChanged`. `ImeAction.Next` moves the keyboard on to the next field.
        FormTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = uiState.value.form.name,
            onValueChange = { viewModel.onNameChanged(it) },
            label = { Text(stringResource(R.string.name)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // Works like the name field, but reads `form.lastName` and reports to `onLastNameChanged`.
        FormTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = uiState.value.form.lastName,
            onValueChange = { viewModel.onLastNameChanged(it) },
            label = { Text(stringResource(R.string.last_name)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // The selector gets a modifier, `null`, the gender label resource and the option list, in
        // that order. The options are listed man first, then woman. Each selection goes straight
        // to `onGenderSelected`.
        OptionSelector(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            null,
            R.string.gender,
            listOf(stringResource(R.string.man), stringResource(R.string.woman)),
        ) { viewModel.onGenderSelected(it) }

        // Birth date is stored as yyyy-MM-dd and shown as dd/MM/yyyy
        val birthDate = uiState.value.form.birthDate
        // The field is read-only and its `onValueChange` does nothing, so typing cannot change the
        // date. The trailing icon is the only way in: it sets `datePickerVisible`, and the caller
        // shows the picker.
        FormTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = if (birthDate != null) {
                // This runs only for a non-null `birthDate`. A null date shows an empty field.
                DateUtils.format(DateUtils.parse(birthDate, "yyyy-MM-dd"), "dd/MM/yyyy")
            } else {
                ""
            },
            readOnly = true,
            onValueChange = {},
            label = { Text(stringResource(R.string.birth_date)) },
            trailingIcon = {
                IconButton(onClick = { datePickerVisible.value = true }) {
                    Icon(Icons.Default.DateRange, contentDescription = null)
                }
            },
        )
        // The flag is inverted: setting `countryPickerHidden` to false is what asks for the
        // picker. `remember` keeps one click lambda instance across recompositions.
        Text(
            text = stringResource(R.string.phone_prefix),
            modifier = Modifier
                .padding(start = 17.dp, top = 16.dp, end = 16.dp)
                .clickable(onClick = remember { { countryPickerHidden.value = false } }),
            color = colorResource(R.color.link),
            style = linkTextStyle(),
        )
        // The selected prefix renders as "codeDial - name". For example, code "+34" with name
        // "Spain" shows "+34 - Spain". A null `phoneCode` leaves the line blank.
        val phoneCode = uiState.value.phoneCode
        Text(
            text = phoneCode?.let { "${it.codeDial} - ${it.name}" } ?: "",
            modifier = Modifier.padding(start = 17.dp, top = 4.dp, end = 16.dp),
            style = bodyTextStyle(),
        )
        // The top padding here is 8dp, not 16dp, so the phone field stays close to the prefix line
        // above it.
        FormTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            value = uiState.value.form.phone,
            onValueChange = { viewModel.onPhoneChanged(it) },
            label = { Text(stringResource(R.string.phone)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )

        // This heading starts the second section, which holds the required fields marked with "*".
        Text(
            text = stringResource(R.string.access_data),
            modifier = Modifier.padding(start = 15.dp, top = 24.dp, end = 15.dp),
            style = sectionTitleStyle(),
        )
        // The field is flagged as an error when the e-mail is malformed or already registered. The
        // message below tells the user which case applies.
        ValidatedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = uiState.value.form.email,
            isError = uiState.value.isEmailInvalid || uiState.value.isEmailRegistered,
            onValueChange = { viewModel.onEmailChanged(it) },
            label = "*" + stringResource(R.string.email),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // If both flags are true, the "already registered" text wins over "invalid", because
        // `isEmailRegistered` is checked first.
        if (uiState.value.isEmailInvalid || uiState.value.isEmailRegistered) {
            Text(
                text = stringResource(
                    if (uiState.value.isEmailRegistered) R.string.email_already_registered else R.string.email_invalid,
                ),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = errorTextStyle(),
            )
        }
        // Each password field has its own visibility state. The lock icon flips `passwordVisible`,
        // which switches between plain text and `PasswordVisualTransformation`.
        ValidatedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = uiState.value.form.password,
            isError = uiState.value.isPasswordInvalid,
            onValueChange = { viewModel.onPasswordChanged(it) },
            label = "*" + stringResource(R.string.password),
            trailingIcon = {
                IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    Icon(Icons.Default.Lock, contentDescription = null)
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        )
        // This line is always shown. It shows the hint in hint style, and the same spot switches
        // to error text and error style while `isPasswordInvalid` is true.
        Text(
            text = stringResource(
                if (uiState.value.isPasswordInvalid) R.string.password_error else R.string.password_hint,
            ),
            modifier = Modifier.padding(start = 17.dp, top = 4.dp, end = 17.dp),
            style = if (uiState.value.isPasswordInvalid) errorTextStyle() else hintTextStyle(),
        )
        // As the last input it uses `ImeAction.Done`. Its error flag comes only from
        // `isPasswordMismatch`, not from password validity.
        ValidatedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = uiState.value.form.repeatPassword,
            isError = uiState.value.isPasswordMismatch,
            onValueChange = { viewModel.onRepeatPasswordChanged(it) },
            label = "*" + stringResource(R.string.repeat_password),
            trailingIcon = {
                IconButton(onClick = { repeatPasswordVisible.value = !repeatPasswordVisible.value }) {
                    Icon(Icons.Default.Lock, contentDescription = null)
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            visualTransformation = if (repeatPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        )
        // The mismatch message appears only while the flag is set, so the layout below shifts when
        // it appears or disappears.
        if (uiState.value.isPasswordMismatch) {
            Text(
                text = stringResource(R.string.passwords_do_not_match),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = errorTextStyle(),
            )
        }
        // The button follows `isSaveEnabled`. `onSaved` is passed to `viewModel.save` and not
        // called here, so what happens after saving is left to that call.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            text = stringResource(R.string.save),
            enabled = uiState.value.isSaveEnabled,
            backgroundColor = colorResource(R.color.primary),
            contentColor = colorResource(R.color.white),
            onClick = { viewModel.save(onSaved) },
        )
        // The 40dp spacer keeps the button clear of the bottom edge when the form is scrolled to
        // the end.
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Centered header item: title, the summary card when there is chart data to show,
 * and an action link row.
 */
@Composable
fun LazyItemScope.ProfileSummaryItem(
    title: String,
    items: List<*>?,
    chartData: ChartData?,
    summary: ProfileSummary?,
    settings: RegionalConfigurationDataSettings?,
    actionText: String,
    onAction: (Int, String) -> Unit,
) {
    // Every child is centered horizontally, and the bottom padding of 16dp separates this header
    // from the next list item.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This uses the Material 2 `Text`, while the form above uses the imported Material 3
        // `Text`.
        androidx.compose.material.Text(
            text = title,
            textAlign = TextAlign.Center,
            style = headlineTextStyle(),
        )
        // The card needs all of these: non-empty `items`, non-null `chartData` with entries in its
        // first series, and a `summary`. Short-circuiting checks `chartData` for null before
        // reading from it. For example, an empty `items` list hides the card even when the chart
        // has entries.
        if (items != null && !items.isEmpty() && chartData != null &&
            chartData.data.series[0].entries.size > 0 && summary != null
        ) {
            // `settings` may be null and is passed on unchanged.
            ProfileSummaryCard(summary = summary, settings = settings)
            // The 8dp spacer is added only together with the card. With the card, the gap before
            // the link row is 8 + 24 = 32dp; without it, the gap is 24dp.
            Spacer(Modifier.height(8.dp))
        }
        Spacer(Modifier.height(24.dp))
        // The `Row` wraps the single action link, and the `Column` centers it.
        Row {
            // `onAction` is passed through untouched, so the (`Int`, `String`) it receives is
            // whatever `ActionLink` supplies.
            ActionLink(text = actionText, onAction = onAction)
        }
    }
}
