/*
 * Formats a ProfileSummary as one card line, "height · weight". It switches to imperial whenever
 * the centimetres label is anything other than "cm". Null settings fall back to a default
 * RegionalConfigurationDataSettings.
 */
package app.profile.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/** The profile's summary card: height and weight in the centre's units (imperial: ft and lb). */
@Composable
fun ProfileSummaryCard(summary: ProfileSummary, settings: RegionalConfigurationDataSettings?) {
    val units = settings ?: RegionalConfigurationDataSettings()
    val imperial = units.centimetersText != "cm"
    // Imperial height is centimetres times feet per centimetre, so 180 cm gives "5.91". Imperial
    // weight is kilograms times 2.20462, so 80 kg gives "176.4".
    val height = if (imperial) "%.2f %s".format(summary.height * 0.03280839895013123, units.metersText) else "%.0f %s".format(summary.height, units.centimetersText)
    val weight = "%.1f %s".format(if (imperial) summary.weight * 2.20462 else summary.weight, units.kilogramsText)
    Card { Text("$height · $weight", Modifier.padding(16.dp)) }
}
