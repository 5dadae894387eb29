package f1

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Renamed library helpers called from Java. */
object h_2 {
    @JvmStatic fun d(activity: Activity, permission: String) = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
