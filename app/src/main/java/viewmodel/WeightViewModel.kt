/*
 * Builds a WeightLog from the entered values and saves it through the repository, reporting
 * Loading and then Success or Error through state. WeightConfig turns the backend's settings into
 * unit labels, a time zone, a height and limits.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import models.WeightLog
import repositories.WeightRepository
import states.Error
import states.Loading
import states.State
import states.Success
import java.util.TimeZone

/** The manual weight entry: its settings and the save. */
class WeightViewModel(private val repository: WeightRepository) : ViewModel() {
    val config get() = repository.config
    val state = MutableLiveData<State>()

    /**
     * Any centimetre label other than "cm" counts as imperial units.
     */
    fun isImperial() = config.formats.centimetersText != "cm"

    suspend fun saveWeight(weight: Float, imc: Float, grease: Float, muscle: Float, height: Int, date: String) {
        // state is LiveData set through setValue, so saveWeight must run on the main thread.
        state.value = Loading
        val log = WeightLog(date, weight, imc, grease, muscle, height)
        val response = repository.save(log)
        // Success carries the log that was sent; Error carries the failed response.
        state.value = if (response.isSuccessful) Success(log) else Error(response)
    }
}

/** The weight entry's settings as the backend sends them. */
class WeightConfig(
    val formats: RegionalConfigurationDataSettings = RegionalConfigurationDataSettings(),
    private val timeZone: String = "UTC",
    private val height: Double = 0.0,
    val limits: Limits? = null,
) {
    /**
     * A new object is made on each read.
     */
    val unitLabels get() = UnitLabels(formats.centimetersText != "cm")
    /**
     * An unknown zone id yields GMT, as TimeZone.getTimeZone does.
     */
    val timeZones get() = TimeZones(TimeZone.getTimeZone(timeZone))

    fun measurement() = Measurement(height)

    /** Each range as [lowest, highest]. */
    class Limits(val weight: FloatArray, val muscle: FloatArray, val imc: FloatArray, val grease: FloatArray, val height: FloatArray)
}

class UnitLabels(private val imperial: Boolean) {
    fun titleRes() = R.string.manual_weight_title

    /**
     * For example, a centimetre label of "in" selects the pound hint.
     */
    fun hintRes() = if (imperial) R.string.manual_weight_hint_lb else R.string.manual_weight_hint_kg
}

/**
 * The zone named by the backend's IANA id.
 */
class TimeZones(val timeZoneByIana: TimeZone)

/** The profile's height in cm; 0 when unknown. */
class Measurement(val height: Double)
