/*
 * Shows the centre's name, address and phone as separate lines. While the state is null, it shows
 * a loading text instead.
 */
package com.zalnerix.center.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.center.R
import viewmodel.CenterData

/** The centre of the account in use: its name, address and phone. */
@Composable
fun NavCenterEntry(state: CenterData?) {
    Column(Modifier.padding(16.dp)) {
        if (state == null) Text(stringResource(R.string.loading))
        else listOf(state.name, state.address, state.phone).forEach { Text(it) }
    }
}
