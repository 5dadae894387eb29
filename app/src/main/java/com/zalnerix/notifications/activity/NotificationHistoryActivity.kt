package com.zalnerix.notifications.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import common.AppTheme

class NotificationHistoryActivity : ComponentActivity() {

    val viewModel = viewModels<NotificationHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Column(Modifier.padding(16.dp)) {
                    Text(getString(R.string.notifications))
                    viewModel.value.message?.let { Text(it) }
                }
            }
        }
    }
}
