/*
 * Keeps the member's chosen centre. The view model holds the current pick in memory, and the
 * repository writes that centre's id and name into shared preferences.
 */
package centers

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.CentersData

/** The member's centre, as this device remembers it. */
class CentersRepository(private val preferences: SharedPreferences) {
    fun saveCenter(center: CentersData) {
        // Both values go into one edit, which apply saves in the background.
        preferences.edit().putLong(CENTER_ID_KEY, center.id).putString(CENTER_NAME_KEY, center.name).apply()
    }

    companion object {
        const val CENTER_ID_KEY = "CENTER_ID"
        const val CENTER_NAME_KEY = "CENTER_NAME"
    }
}

/** The centre the member picks. */
class CentersViewModel(val centersRepository: CentersRepository) : ViewModel() {
    var selectedCenter: CentersData? = null
}
