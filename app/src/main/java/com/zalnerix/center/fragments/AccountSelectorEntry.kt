/*
 * Lists the member's accounts as tappable rows.
 */
package com.zalnerix.center.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalnerix.center.R
import kotlinx.coroutines.launch
import viewmodel.AccountSelectorViewState

/** The member's accounts; choosing one opens its centre. */
@Composable
fun AccountSelectorEntry(state: AccountSelectorViewState, navController: NavController?) {
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.choose_account))
        state.accounts.forEach { account ->
            Text(account.name, Modifier.fillMaxWidth().clickable {
                // select suspends, so it runs in a scope tied to this composition. Navigation to
                // the centre happens only when select returns true, and never when navController
                // is null.
                scope.launch { if (state.select(account)) navController?.navigate(R.id.navCenterFragment) }
            }.padding(vertical = 16.dp))
        }
    }
}
