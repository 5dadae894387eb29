package common

import android.content.Context
import android.widget.Toast
import com.Zaltalin.TgApp.R

/** Tells the member that a feature can't be opened: [disabledByCenter] when the centre has it turned off. */
fun showFeatureUnavailable(context: Context, disabledByCenter: Boolean) {
    val text = if (disabledByCenter) R.string.feature_disabled_by_center else R.string.feature_unavailable
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
