package com.bumptech.glide

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import app.profile.summary.ProfileSummary
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.Zaltalin.TgApp.R
import common.NavigationButtons
import common.AppButton
import common.bridge

/** Renamed library helpers (not Glide): each hands on to the real API. */
object c_2 {
    /** The redeem confirmation: confirm and cancel buttons in the given colours. */
    @JvmStatic fun m(onConfirm: () -> Unit, onCancel: () -> Unit, containerColor: Long, contentColor: Long, composer: Composer, changed: Int) {
        composableLambdaInstance(-1129046204, true, @Composable {
            Row {
                AppButton(0, 5, containerColor, contentColor, currentComposer, null, null, stringResource(R.string.confirm), onConfirm, true)
                AppButton(0, 5, containerColor, contentColor, currentComposer, null, null, stringResource(R.string.cancel), onCancel, true)
            }
        }).invoke(composer, changed)
    }

    /** The profile's summary card: height and weight in the centre's units (imperial: ft and lb). */
    @Composable fun q(summary: ProfileSummary, settings: RegionalConfigurationDataSettings?) {
        val units = settings ?: RegionalConfigurationDataSettings()
        val imperial = units.centimetersText != "cm"
        val height = if (imperial) "%.2f %s".format(summary.height * 0.03280839895013123, units.metersText) else "%.0f %s".format(summary.height, units.centimetersText)
        val weight = "%.1f %s".format(if (imperial) summary.weight * 2.20462 else summary.weight, units.kilogramsText)
        Card { Text("$height · $weight", Modifier.padding(16.dp)) }
    }

    /** Screens of the navigation destinations, called with an explicit composer: back, and the destination's action. */
    fun t(onBack: () -> Unit, onNext: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xC201) { NavigationButtons(onBack, onNext, modifier ?: Modifier) }

    fun d(onBack: () -> Unit, showNext: Boolean, onNext: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xC202) { NavigationButtons(onBack, onNext.takeIf { showNext }, modifier ?: Modifier) }

    fun a(onBack: () -> Unit, onNext: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xC203) { NavigationButtons(onBack, onNext, modifier ?: Modifier) }
}
