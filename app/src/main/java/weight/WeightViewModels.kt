/*
 * Holds the member's weighings as a state flow, which is null until loadWeights runs and also when
 * the request returns nothing. UnitsProvider passes the measurement units to the weight screen.
 */
package weight

import androidx.lifecycle.ViewModel
import api.ApiClient
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import kotlinx.coroutines.flow.MutableStateFlow

/** The member's weighings, loaded from the backend. */
class WeightHistoryViewModel(private val api: ApiClient) : ViewModel() {
    val weights = MutableStateFlow<List<WeightData>?>(null)

    suspend fun loadWeights() {
        weights.value = api.get("weights", Array<WeightData>::class.java)?.toList()
    }
}

class WeightViewModel(val unitsProvider: UnitsProvider) : ViewModel()

class UnitsProvider(private val units: MeasurementUnits) {
    fun getMeasurementUnits() = units
}

class MeasurementUnits(val centimetersText: String)
