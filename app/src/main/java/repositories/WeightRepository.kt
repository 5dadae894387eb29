package repositories

import api.ApiClient
import models.WeightLog
import validation.WeightLimits
import viewmodel.WeightConfig

/** The weight entry's settings (the centre's formats and time zone, the profile's height, the limits) and the saving of weights. */
class WeightRepository(private val api: ApiClient) {
    var config = WeightConfig()
        private set

    /** Loads the settings from the backend; the defaults stay when it can't be reached. */
    suspend fun loadConfig() {
        val loaded = api.get("health/weight/config", WeightConfig::class.java) ?: return
        config = loaded
        loaded.limits?.run {
            WeightLimits.weight = weight[0]..weight[1]
            WeightLimits.muscle = muscle[0]..muscle[1]
            WeightLimits.imc = imc[0]..imc[1]
            WeightLimits.grease = grease[0]..grease[1]
            WeightLimits.height = height[0].toInt()..height[1].toInt()
        }
    }

    suspend fun save(log: WeightLog) = api.send("health/weight", log)
}
