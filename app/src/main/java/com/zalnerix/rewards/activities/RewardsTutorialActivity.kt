/*
 * Shows the rewards tutorial text and a done button that runs ActionLambda with this activity. Its
 * view model reads isAnnounced from the activity's saved state and falls back to false when the
 * key is absent.
 */
package com.zalnerix.rewards.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.diary.adapter.ActionLambda
import com.Zaltalin.TgApp.R
import common.AppTheme

/** The rewards tutorial; when the rewards are announced ("isAnnounced"), its end opens them. */
class RewardsTutorialActivity : ComponentActivity() {
    /**
     * The view model is created lazily on first access and is scoped to this activity.
     */
    val viewModel: RewardsTutorialViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.rewards_tutorial))
                    // A new ActionLambda is built and invoked at once on each click.
                    TextButton(onClick = { ActionLambda(27, this@RewardsTutorialActivity)() }) { Text(stringResource(R.string.rewards_tutorial_done)) }
                }
            }
        }
    }
}

/**
 * The view model holds one flag taken from the SavedStateHandle.
 */
class RewardsTutorialViewModel(handle: SavedStateHandle) : ViewModel() {
    /**
     * The flag is read once, when the view model is created, so later writes to the handle are not
     * seen here.
     */
    val isAnnounced: Boolean = handle["isAnnounced"] ?: false
}
